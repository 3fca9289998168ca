package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/**
 * Signs the logged-in user in to another site of the app (its CAS check page on host) before a
 * page of that site is opened; the callback hears whether it worked. The waiting dialog shows
 * meanwhile.
 */
public final class HostAuthRequest {

    public interface Callback {
        void onHostAuthResult(boolean success);
    }

    private final BaseActivity activity;
    private String host;
    private Callback callback;

    public HostAuthRequest(BaseActivity activity) {
        this.activity = activity;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        final String site = host;
        new SubProjectLogin(activity) {
            @Override
            protected String getCheckUrl() {
                return site == null ? "" : "https://" + site + "/j_spring_cas_security_check";
            }

            @Override
            protected String getLoginPageUrl() {
                return site == null ? "" : "https://" + site + "/";
            }
        }.setListener(new SubProjectLogin.LoginStateListener() {
            @Override
            public void onPrepareLogin(SubProjectLogin subProjectLogin) {
                activity.showWaitingDialog();
            }

            @Override
            public void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success) {
                activity.hideWaitingDialog();
                if (callback != null) {
                    callback.onHostAuthResult(success);
                }
            }
        }).startLogin();
    }
}
