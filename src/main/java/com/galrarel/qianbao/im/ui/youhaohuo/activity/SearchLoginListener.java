/*
 * Reacts to the main login for SearchActivity. On success it stores the user id and starts
 * StuffLoginRequest with SearchLoginCallback, and on cancel it closes the activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

final class SearchLoginListener implements BaseActivity.LoginResultListener {

    final SearchActivity activity;

    SearchLoginListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(boolean isQuicklogin) {
        // The id is read from HomeUserInfo right after the login succeeds, before the second login
        // starts.
        activity.userId = HomeUserInfo.getInstance().getUserId();
        new StuffLoginRequest(activity.mContext).setListener(new SearchLoginCallback(this)).startLogin();
    }

    @Override
    public final void onCancelLogin() {
        activity.finish();
    }

}
