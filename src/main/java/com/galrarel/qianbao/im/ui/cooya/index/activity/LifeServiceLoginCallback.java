/*
 * Once the app login succeeds, starts a second login against a fixed host and passes its outcome
 * to LifeServiceLoginListener. Cancelling the first login closes the activity.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;

final class LifeServiceLoginCallback implements BaseActivity.LoginResultListener {
    final LifeServiceActivity activity;

    LifeServiceLoginCallback(LifeServiceActivity lifeServiceActivity) {
        activity = lifeServiceActivity;
    }

    @Override
    public final void onLoginSucess(boolean success) {
        ServerLoginUrls serverLoginUrls = new ServerLoginUrls(activity);
        serverLoginUrls.setHost("vc.service.example");
        // The listener keeps this callback so it can reach the activity when the second login
        // reports back.
        serverLoginUrls.setListener(new LifeServiceLoginListener(this));
        serverLoginUrls.startLogin();
    }

    @Override
    public final void onCancelLogin() {
        activity.finish();
    }
}
