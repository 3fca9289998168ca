/*
 * POST request that reuses QBaoJsonRequest's POST constructors, which serialize the JSONObject as
 * the body, and only changes the declared content type.
 */
package com.galrarel.qianbao.im.net.http;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class PostJsonRequest<T> extends QBaoJsonRequest<T> {

    public PostJsonRequest(String url, TypeToken<T> token, JSONObject jsonRequest, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(url, token, jsonRequest, listener, errorListener);
    }

    public PostJsonRequest(String url, Class<T> clazz, JSONObject jsonRequest, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(url, clazz, jsonRequest, listener, errorListener);
    }

    /**
     * Builds on getParamsEncoding, which defaults to UTF-8 in Volley, giving "application/json;
     * charset=UTF-8".
     */
    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }
}
