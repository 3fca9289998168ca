/*
 * Raw-typed counterpart of JsonBodyRequest, built by LiveRequest.sendJson with the class read from
 * the caller's callback as its target type and the request's JSON body as its payload.
 */
package com.galrarel.qianbao.im.ui.live.request;

import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import org.json.JSONObject;

final class RawJsonBodyRequest extends QBaoJsonRequest {
    /**
     * 所属的请求信息
     */
    final LiveApi.LiveRequest request;

    /**
     * 构造函数
     */
    RawJsonBodyRequest(LiveApi.LiveRequest request, int method, String url, Class cls, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, cls, jsonRequest, listener, errorListener);
        this.request = request;
    }

    @Override
    public final String getBodyContentType() {
        // Declares the body as JSON in the request's params encoding.
        return "application/json; charset=" + getParamsEncoding();
    }
}
