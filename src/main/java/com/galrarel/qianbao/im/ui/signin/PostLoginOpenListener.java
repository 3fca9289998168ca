/*
 * Runs after a successful login. When the session did not come from an existing cookie, it copies
 * cookies for a fixed domain into the web activity and reloads it. In every success case it then
 * asks PhoneBindHelper to start phone binding; cancelling login does nothing.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.set.PhoneBindHelper;

final class PostLoginOpenListener implements BaseActivity.LoginResultListener {
    final BaseHtmlActivity activity;

    PostLoginOpenListener(BaseHtmlActivity baseHtmlActivity) {
        this.activity = baseHtmlActivity;
    }

    @Override
    public final void onLoginSucess(boolean isCookie) {
        // The field is typed BaseHtmlActivity, so the instanceof test only fails when it is null.
        if ((this.activity instanceof BaseHtmlActivity) && !isCookie) {
            BaseHtmlActivity baseHtmlActivity = this.activity;
            baseHtmlActivity.syncCookiebyDomain("m.wallet.example");
            baseHtmlActivity.refresh();
        }
        new PhoneBindHelper(this.activity).requestToPhoneBind();
    }

    @Override
    public final void onCancelLogin() {
    }
}
