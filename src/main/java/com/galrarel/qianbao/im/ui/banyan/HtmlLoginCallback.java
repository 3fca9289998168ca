/*
 * Second login stage for DataHelperHtmlActivity: once the app login succeeds it starts the
 * BanyanLoginWebHelper sub-project login, which reports to SubProjectLoginCallback. A cancelled
 * app login closes the activity.
 */
package com.galrarel.qianbao.im.ui.banyan;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class HtmlLoginCallback implements BaseActivity.LoginResultListener {
    final DataHelperHtmlActivity activity;

    HtmlLoginCallback(DataHelperHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(boolean alreadyLoggedIn) {
        new BanyanLoginWebHelper(this.activity.mContext)
                .setListener(new SubProjectLoginCallback(this))
                .startLogin();
    }

    @Override
    public final void onCancelLogin() {
        this.activity.finish();
    }
}
