/*
 * Reacts to the host login for PhotoShopListActivity. On success it stores the user id and starts
 * the sub-project login, whose result goes to PhotoShopLoginListener. On cancel it closes the
 * activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

final class LoginCallback implements BaseActivity.LoginResultListener {

    final PhotoShopListActivity activity;

    LoginCallback(PhotoShopListActivity _this) {
        this.activity = _this;
    }

    @Override
    public final void onLoginSucess(boolean succ) {
        // The id is read before the sub-project login starts, whatever the succ flag says.
        activity.userId = HomeUserInfo.getInstance().getUserId();
        new StuffLoginRequest(activity.mContext).setLoginStateListener(new PhotoShopLoginListener(this)).login();
    }

    @Override
    public final void onCancelLogin() {
        activity.finish();
    }
}
