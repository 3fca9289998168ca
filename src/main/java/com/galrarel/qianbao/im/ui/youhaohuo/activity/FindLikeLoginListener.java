/*
 * Bridges the app login to the sub-project login for the find-like screen. On success it stores
 * the user id on the activity and starts StuffLoginRequest with a FindLikeLoadCallback. A
 * cancelled login closes the activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

final class FindLikeLoginListener implements BaseActivity.LoginResultListener {

    final FindLikeActivity activity;

    FindLikeLoginListener(FindLikeActivity findLikeActivity) {
        activity = findLikeActivity;
    }

    @Override
    public final void onLoginSucess(boolean isAutoLogin) {
        activity.userId = HomeUserInfo.getInstance().getUserId();
        new StuffLoginRequest(activity.mContext).setListener(new FindLikeLoadCallback(this)).startLogin();
    }

    @Override
    public final void onCancelLogin() {
        activity.finish();
    }
}
