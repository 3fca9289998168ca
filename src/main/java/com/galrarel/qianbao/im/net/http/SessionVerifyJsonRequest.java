package com.galrarel.qianbao.im.net.http;

import android.net.Uri;

import com.android.volley.ab;
import com.android.volley.f;
import com.android.volley.u;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;

import org.json.JSONObject;

/**
 * On a session error it logs in again for the URL's host and re-queues itself instead of reporting
 * the error.
 */
public class SessionVerifyJsonRequest<T> extends QBaoJsonRequest<T> {

    public SessionVerifyJsonRequest(int method, String url, Class<T> clazz, u.b_2<T> listener,
            u.a_2 errorListener) {
        super(method, url, clazz, listener, errorListener);
    }

    public SessionVerifyJsonRequest(int method, String url, TypeToken<T> token,
            u.b_2<T> listener, u.a_2 errorListener) {
        super(method, url, token, listener, errorListener);
    }

    public SessionVerifyJsonRequest(String url, Class<T> clazz, u.b_2<T> listener,
            u.a_2 errorListener) {
        super(url, clazz, listener, errorListener);
    }

    public SessionVerifyJsonRequest(String url, TypeToken<T> token, u.b_2<T> listener,
            u.a_2 errorListener) {
        super(url, token, listener, errorListener);
    }


    public SessionVerifyJsonRequest(String url, Class<T> clazz, JSONObject jsonRequest,
            u.b_2<T> listener, u.a_2 errorListener) {
        super(url, clazz, jsonRequest, listener, errorListener);
    }

    public SessionVerifyJsonRequest(int method, String url, Class<T> clazz, JSONObject jsonRequest,
            u.b_2<T> listener, u.a_2 errorListener) {
        super(method, url, clazz, jsonRequest, listener, errorListener);
    }


    public SessionVerifyJsonRequest(String url, TypeToken<T> token, JSONObject jsonRequest,
            u.b_2<T> listener, u.a_2 errorListener) {
        super(url, token, jsonRequest, listener, errorListener);
    }

    @Override
    public void deliverError(ab error) {
        if(error instanceof SessionInvalidError){
            try {
                String host = Uri.parse(getUrl()).getHost();
                ServerLoginUrls worker = new ServerLoginUrls(QianbaoApplication.getInstance());
                // Runs before the login starts and is keyed by the request host.
                f.a().b(host);
                worker.setHost(host);
                worker.setListener(new SessionVerifyLoginListener(this));
                worker.startLogin();
                // If any step throws, control falls through to the normal error path, which
                // includes the relogin screen.
                return; // return 后,不需要再上抛错误
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.deliverError(error);
    }
}
