/*
 * Volley request built by LiveRequest.sendJsonBody. It passes the JSON body object and the
 * QBDataModel target class up to QBaoJsonRequest and keeps a reference to the LiveRequest that
 * created it.
 */
package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import org.json.JSONObject;

final class JsonBodyRequest extends QBaoJsonRequest<QBDataModel> {

    /**
     * 所属的请求信息
     */
    final LiveApi.LiveRequest request;

    /**
     * 构造函数
     */
    JsonBodyRequest(LiveApi.LiveRequest request, int method, String url, Class cls, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, cls, jsonRequest, listener, errorListener);
        this.request = request;
    }

    @Override
    public final String getBodyContentType() {
        // The charset comes from getParamsEncoding(), which gives "application/json;
        // charset=UTF-8" under Volley's default encoding.
        return "application/json; charset=" + getParamsEncoding();
    }
}
