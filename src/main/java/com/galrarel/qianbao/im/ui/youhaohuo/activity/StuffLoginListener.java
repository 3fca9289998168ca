/*
 * Runs after the app login on the main stuff screen. On success it stores the user id on the
 * activity and starts the sub-project login with a StuffLoginLoadCallback. A cancelled login
 * closes the activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

final class StuffLoginListener implements BaseActivity.LoginResultListener {

    final StuffActivity activity;

    StuffLoginListener(StuffActivity stuffActivity) {
        activity = stuffActivity;
    }

    @Override
    public final void onLoginSucess(boolean isAutoLogin) {
        activity.userId = HomeUserInfo.getInstance().getUserId();
        new StuffLoginRequest(activity.mContext).setListener(new StuffLoginLoadCallback(this)).startLogin();
    }

    @Override
    public final void onCancelLogin() {
        activity.finish();
    }
}
