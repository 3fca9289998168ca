/*
 * Logs the app's session into a separate web project. startLogin reports success at once if a
 * JSESSIONID cookie exists for the check URL's host. Otherwise it tells the listener a login is
 * starting and posts to the login server for a ticket tied to the check URL.
 * LoginTicketResponseListener then posts that ticket to the subclass's login page. Results reach
 * the listener through notifyLoginResult.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public abstract class SubProjectLogin {
    /**
     * Sent as a Cookie header on the login-page post only when it is non-empty; the default empty
     * string sends no header.
     */
    String cookie = "";
    Context context = null;
    /**
     * May stay null; then both result callbacks and the prepare notice are dropped silently.
     */
    private LoginStateListener listener;
    /**
     * Stored and returned for callers; the login flow itself never reads it.
     */
    private String serviceUrl = null;

    public SubProjectLogin(Context context) {
        this.context = context;
    }

    protected abstract String getCheckUrl();

    protected abstract String getLoginPageUrl();

    public final void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public final SubProjectLogin setListener(LoginStateListener listener) {
        this.listener = listener;
        return this;
    }

    public final SubProjectLogin setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
        return this;
    }

    public final String getServiceUrl() {
        return this.serviceUrl;
    }

    public final void startLogin() {
        Vector<String> cookieList;
        try {
            String checkUrl = getCheckUrl();
            // An empty check URL fails at once, before the listener's prepare notice.
            if (TextUtils.isEmpty(checkUrl)) {
                notifyLoginResult(false);
                return;
            }
            String host = new URL(checkUrl).getHost();
            // A URL with no host skips the cookie check and goes straight to the ticket request.
            if (TextUtils.isEmpty(host)) {
                cookieList = null;
            } else {
                cookieList = com.android.volley.CookieStore.getInstance().getCookies(host);
            }
            // An existing session cookie for the host means the login is already done
            if (cookieList != null) {
                Iterator<String> it = cookieList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        String cookieValue = it.next();
                        if (!TextUtils.isEmpty(cookieValue) && cookieValue.contains("JSESSIONID=")) {
                            notifyLoginResult(true);
                            return;
                        }
                    } else {
                        break;
                    }
                }
            }
            // The prepare notice is sent only when a network login will follow, not when the
            // cookie shortcut applies.
            if (this.listener != null) {
                this.listener.onPrepareLogin(this);
            }
            requestTicket();
        } catch (MalformedURLException e) {
            notifyLoginResult(false);
        }
    }

    private void requestTicket() {
        Map<String, String> getParams = new HashMap<>();
        getParams.put("service", getCheckUrl());
        // Method 1 is Volley's POST; the path ends with the TGT taken from a new SessionItem.
        QBaoJsonRequest request = new QBaoJsonRequest(1, ServerUrl.URL_LOGIN + "/" + new SessionItem().getTGT(), QBStringDataModel.class, new LoginTicketResponseListener(this), new LoginErrorListener(this));
        request.addParams(getParams);
        send(request);
    }

    public void onResultReceived(String result) {
    }

    void send(com.android.volley.Request<?> request) {
        // Tagging each request with this object puts both login steps under one tag in the shared
        // request queue.
        request.setTag(this);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    void notifyLoginResult(boolean isSuccess) {
        if (this.listener != null) {
            this.listener.onSubProjectLoginCallback(this, isSuccess);
        }
    }

    public interface LoginStateListener {
        void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success);

        void onPrepareLogin(SubProjectLogin subProjectLogin);
    }
}
