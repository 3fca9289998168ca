/*
 * Handles the result of the main login started from PhotoFindFragment.initData. On success it
 * stores the current user id on the fragment and starts the sub-project login, whose result
 * LoginSubProjectCallback handles; on cancel it closes the page.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

/**
 * PhotoFindFragment 的登录回调：登录成功后再登录子项目
 */
final class LoginCallback implements BaseActivity.LoginResultListener {
    final PhotoFindFragment outer;

    LoginCallback(PhotoFindFragment photoFindFragment) {
        this.outer = photoFindFragment;
    }

    @Override
    public final void onLoginSucess(boolean isAuthorizeWbSucessed) {
        // Must be set before the sub-project login so that loadMyPhotos can send it afterwards.
        this.outer.userId = HomeUserInfo.getInstance().getUserId();
        new StuffLoginRequest(this.outer.mContext).setListener(new LoginSubProjectCallback(this)).startLogin();
    }

    @Override
    public final void onCancelLogin() {
        this.outer.getActivity().finish();
    }
}
