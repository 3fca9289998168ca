/*
 * Handles GET responses that arrive already converted to the model type. If the view is attached,
 * it calls showLoading first. A null model then shows a toast and hides loading. A failed model
 * hides loading, logs its code and message, and shows the message. Any other model goes to the
 * callback.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
* 实体类返回之后切换UI,并且处理错误码
*/
final class ModelResponseListener<T extends QBDataModel> implements Response.Listener {
    final BasePresenter presenter;
    final ResultCallback<T> callback;

    ModelResponseListener(final BasePresenter presenter, final ResultCallback<T> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final Request request, final Object response) {
        // T erases to QBDataModel, so this cast checks only that type. A response of the wrong
        // subclass fails only where the callback uses it.
        T t = (T) response;
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading();

            if (t == null) {
                ShowUtils.showToast(presenter.getView().getContext(), "response is null");
                presenter.getView().hideLoading();
            } else if (!t.isSuccess()) {
                presenter.getView().hideLoading();
                LogX.getInstance().e("BaseOrderPresenter", t.getResponseCode() + "," + t.getMessage());
                ShowUtils.showToast(presenter.getView().getContext(), t.getMessage());
            } else {
                if (callback != null && presenter.isViewAttached()) {
                    callback.onResult(t);
                }
            }
        }
    }
}
