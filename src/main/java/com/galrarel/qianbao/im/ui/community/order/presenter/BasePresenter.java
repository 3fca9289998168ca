/*
 * Holds the bound view and sends network requests for presenter subclasses through a
 * JsonRequestHelper. Results go to listener objects, which check the view again before updating
 * it. setView must be called first, because both request methods do nothing unless a view is set
 * and reports itself active. GET responses go through ModelResponseListener, and POST responses go
 * through JsonModelResponseListener, which parses JSON into the given model class. Failures of
 * both go to one shared ErrorResponseListener.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.community.order.request.JsonRequestHelper;
import com.galrarel.qianbao.im.ui.community.order.view.BaseView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Presenter层基础类,进行视口绑定,发起网络请求,管理回调等业务操作
 */
public class BasePresenter<View extends BaseView> {
    private View view;
    /**
     * One error listener is created per presenter and shared by all of its requests.
     */
    protected Response.ErrorListener errorListener = new ErrorResponseListener(this);
    private JsonRequestHelper requestManager = new JsonRequestHelper();

    /**
     * 返回View视图的接口
     */
    public final View getView() {
        return view;
    }

    /**
     * 返回当前实例是否绑定了视口
     *
     * @return true: 已经绑定
     */
    public boolean isViewAttached() {
        // A view must have been set by setView and must report itself active. Otherwise requests
        // are skipped, and response listeners drop their results.
        return view != null && view.isActive();
    }

    /**
     * 带参数的请求
     */
    protected final <T extends QBDataModel> void requestWithParams(String url,
                                                                   Map<String, String> params,
                                                                   Class<T> clz, ResultCallback<T> callback) {
        // With no attached view, the request is dropped silently, with no callback and no error.
        if (isViewAttached()) {
            view.showError();
            requestManager.requestPost(url, params, new JsonModelResponseListener<T>(this, clz, callback),errorListener);
        }
    }

    /**
     * 一条完整URL的请求
     */
    protected final <T extends QBDataModel> void request(String url, Class<T> clz, ResultCallback<T> callback) {
        if (isViewAttached()) {
            view.showError();
            requestManager.requestGet(url, clz, new ModelResponseListener<T>(this, callback),errorListener);
        }
    }


    public final void setView(View view) {
        this.view = view;
    }


    private static String encodeParams(Map<String, String> params, String paramsEncoding)
            throws com.android.volley.AuthFailureError {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // Entries with a null key or value are skipped, and '&' is placed only between kept
            // pairs. For example, {a=1, b=null, c="x y"} gives a=1&c=x+y, in the map's iteration
            // order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }

                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * 将参数以UTF-8的方式转换为字符串
     */
    protected static String encodeParamsUtf8(Map<String, String> params) {
        // An empty map gives an empty string, so a URL built from it ends with a bare '?'.
        String url = null;
        try {
            url = encodeParams(params, "UTF-8");
        } catch (com.android.volley.AuthFailureError error) {
            error.printStackTrace();
        }
        return url;
    }
}
