/*
 * After login it syncs cookies for the page's domain and reloads the page when login did not
 * already sync them. It then asks PaymentPwdHelper to run requestSetTradePwd for the same
 * activity, whether or not the reload happened.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.set.PaymentPwdHelper;

/**
 * 登录成功后刷新页面
 */
final class RefreshAfterLoginListener implements BaseActivity.LoginResultListener {

    final BaseHtmlActivity activity;

    RefreshAfterLoginListener(BaseHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(boolean isSycnCookies) {
        if(activity instanceof BaseHtmlActivity && !isSycnCookies){
            activity.syncCookiebyDomain("m.qbao.com");
            activity.refresh();
        }
        new PaymentPwdHelper(activity).requestSetTradePwd();
    }

    @Override
    public final void onCancelLogin() {
    }
}
