/*
 * Login-result callback for an HTML page: once login succeeds it opens BaoQuanActivity from that
 * page without consulting the cookie-sync flag, and a cancelled login leaves the page as it is.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanActivity;

final class BaoQuanLoginListener implements BaseActivity.LoginResultListener {

    final BaseHtmlActivity activity;

    BaoQuanLoginListener(BaseHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(boolean isSycnCookies) {
        activity.startActivity(new Intent(activity, BaoQuanActivity.class));
    }

    @Override
    public final void onCancelLogin() {
    }

}
