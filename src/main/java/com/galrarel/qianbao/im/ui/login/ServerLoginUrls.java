/*
 * Supplies SubProjectLogin with the CAS check URL for one host, set through the chainable setHost;
 * the login page URL is that same address.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/**
 * 登录给定主机上的子站：用TGT换取该站的服务票据，交给该站的CAS校验地址，拿到该站的会话cookie。
 */
public final class ServerLoginUrls extends SubProjectLogin {

    private String host;

    public ServerLoginUrls(Context context) {
        super(context);
    }

    public final ServerLoginUrls setHost(String host) {
        this.host = host;
        return this;
    }

    @Override
    protected final String getCheckUrl() {
        return TextUtils.isEmpty(host) ? null : "https://" + host + ServerUrl.J_SPRING_CAS_SECURITY_CHECK;
    }

    @Override
    protected final String getLoginPageUrl() {
        return getCheckUrl();
    }
}
