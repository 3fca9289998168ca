/*
 * Volley request that sends a raw string as a JSON body encoded in UTF-8 and passes the target
 * class and listeners to the parent request class for response handling.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * 使用Json的Post 请求
 */
public class OrderPostRequest<T> extends QBaoJsonRequest<T> {
    /**
     * Charset for request.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";

    private final String mRequestBody;

    public OrderPostRequest(String url, Class<T> clazz, String requestBody, Response.Listener<T> listener,
                            Response.ErrorListener errorListener) {
        super(url, clazz, null, listener, errorListener);
        mRequestBody = requestBody;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body gives null, so Volley writes no body; if UTF-8 encoding fails, the
            // failure is logged and null is returned as well.
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.d("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
    }
}
