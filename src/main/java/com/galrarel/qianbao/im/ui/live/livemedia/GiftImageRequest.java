/*
 * Sends a Volley POST request and delivers the raw response body as bytes. It turns off Volley's
 * response cache and keeps the response headers in a public field.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

final class GiftImageRequest extends Request<byte[]> {

    /**
     * Receives the body bytes on Volley's delivery thread, together with this request.
     */
    private final Response.Listener<byte[]> listener;

    private Map<String, String> params;
    /**
     * Filled in parseNetworkResponse on Volley's network thread, before the response is delivered,
     * so it is set by the time the listener runs.
     */
    public Map<String, String> responseHeaders;

    /**
     * 设置此请求成功后的接口回调
     * @param data 请求成功，返回的数据
     */
    @Override
    protected void deliverResponse(byte[] data) {
        byte[] tmp = (byte[]) data;
        listener.onResponse(this, tmp);
    }

    public GiftImageRequest(String url, Response.Listener<byte[]> listener,
            Response.ErrorListener errorListener, HashMap<String, String> params) {
        super(Method.POST, url, errorListener);
        //禁止缓存
        setShouldCache(false);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the map given to the constructor as it is, including null, and Volley
        // form-encodes it as the POST body.
        return params;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        responseHeaders = response.headers;
        // Passes the body through without decoding it, so image or archive bytes reach the
        // listener unchanged.
        return Response.success(response.data,
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
