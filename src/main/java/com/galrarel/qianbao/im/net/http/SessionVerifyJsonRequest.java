/*
 * JSON request that, when the server reports an invalid session, logs in again in the background
 * and replays itself instead of failing. On SessionInvalidError it clears the cookies for the
 * request's host and starts a ServerLoginUrls login against that host. It hands that login a
 * SessionVerifyLoginListener, which re-adds this same request to the application queue on success.
 * The constructors only forward to QBaoJsonRequest, so parsing and all other errors behave as they
 * do there.
 */
package com.galrarel.qianbao.im.net.http;

import android.net.Uri;

import com.android.volley.VolleyError;
import com.android.volley.CookieStore;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;

import org.json.JSONObject;

public class SessionVerifyJsonRequest<T> extends QBaoJsonRequest<T> {

    public SessionVerifyJsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
    }

    public SessionVerifyJsonRequest(int method, String url, TypeToken<T> token,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, token, listener, errorListener);
    }

    public SessionVerifyJsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(url, clazz, listener, errorListener);
    }

    public SessionVerifyJsonRequest(String url, TypeToken<T> token, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(url, token, listener, errorListener);
    }


    public SessionVerifyJsonRequest(String url, Class<T> clazz, JSONObject jsonRequest,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, clazz, jsonRequest, listener, errorListener);
    }

    public SessionVerifyJsonRequest(int method, String url, Class<T> clazz, JSONObject jsonRequest,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, jsonRequest, listener, errorListener);
    }


    public SessionVerifyJsonRequest(String url, TypeToken<T> token, JSONObject jsonRequest,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, token, jsonRequest, listener, errorListener);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Only the session error is intercepted; any other error, and a session error whose login
        // setup throws, goes to QBaoJsonRequest.deliverError.
        if(error instanceof SessionInvalidError){
            try {
                // The host parsed from this request's URL keys both the cookie clearing and the
                // login, so the retry hits the same server.
                String host = Uri.parse(getUrl()).getHost();
                ServerLoginUrls worker = new ServerLoginUrls(QianbaoApplication.getInstance());
                CookieStore.getInstance().clear(host);
                worker.setHost(host);
                // On the return path the super call is skipped, so neither the error listener nor
                // QBaoJsonRequest's login-screen redirect runs for this error.
                worker.setListener(new SessionVerifyLoginListener(this));
                worker.startLogin();
                return; // return 后,不需要再上抛错误
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.deliverError(error);
    }
}
