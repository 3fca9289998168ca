package com.galrarel.qianbao.im.net.http;

import com.android.volley.u;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * POST variant that labels the JSON body as application/json, using the params encoding as its
 * charset.
 */
public class PostJsonRequest<T> extends QBaoJsonRequest<T> {

    public PostJsonRequest(String url, TypeToken<T> token, JSONObject jsonRequest, u.b_2<T> listener,
            u.a_2 errorListener) {
        super(url, token, jsonRequest, listener, errorListener);
    }

    public PostJsonRequest(String url, Class<T> clazz, JSONObject jsonRequest, u.b_2<T> listener,
            u.a_2 errorListener) {
        super(url, clazz, jsonRequest, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }
}
