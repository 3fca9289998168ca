/*
 * Turns the JSON response of a POST request into the model class given at construction, then
 * routes it to the view. If the view is attached, it first calls showLoading. A null response then
 * hides loading and shows a toast. A model that reports failure is logged with its code and
 * message, shown as a toast, and hides loading. A successful model goes to the callback, and this
 * class does not call hideLoading in that case.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONObject;

/**
* Json转换为对应实体类之后切换UI,并且处理错误码
*/
final class JsonModelResponseListener<T extends QBDataModel> implements Response.Listener {
    final BasePresenter presenter;
    final Class<T> modelClass;
    final ResultCallback<T> callback;

    JsonModelResponseListener(final BasePresenter presenter, final Class<T> modelClass, final ResultCallback<T> callback) {
        this.presenter = presenter;
        this.modelClass = modelClass;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final Request request, final Object response) {
        // The response must be a JSONObject; any other type throws ClassCastException on this
        // cast.
        JSONObject jsonObject = (JSONObject) response;
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading();

            if (jsonObject == null) {
                presenter.getView().hideLoading();
                ShowUtils.showToast(presenter.getView().getContext(), "response is null");
            } else {
                Gson gson = new Gson();
                String body;
                // Both branches only choose between a plain call and an instrumentation wrapper.
                // In either case, the JSON text is mapped onto modelClass by Gson.
                if (!(jsonObject instanceof JSONObject)) {
                    body = jsonObject.toString();
                } else{
                    body = NBSJSONObjectInstrumentation.toString(jsonObject);
                }
                T t = !(gson instanceof Gson) ? gson.fromJson(body, modelClass) : NBSGsonInstrumentation.fromJson(gson, body, modelClass) ;
                if (!t.isSuccess()) {
                    LogX.getInstance().e("BaseOrderPresenter", t.getResponseCode() + "," + t.getMessage());
                    ShowUtils.showToast(presenter.getView().getContext(), t.getMessage());
                    presenter.getView().hideLoading();
                } else {
                    if (callback != null && presenter.isViewAttached()) {
                        callback.onResult(t);
                    }
                }
            }
        }
    }
}
