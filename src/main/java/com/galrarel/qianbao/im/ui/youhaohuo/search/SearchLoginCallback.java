/*
 * Reacts to the host login for SearchFragment. On success it stores the user id and starts the
 * sub-project login, whose result goes to SearchLoginResultListener. On cancel it closes the
 * hosting activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

final class SearchLoginCallback implements BaseActivity.LoginResultListener {

    final SearchFragment outer;

    SearchLoginCallback(SearchFragment _this) {
        this.outer = _this;
    }

    @Override
    public final void onLoginSucess(boolean succ) {
        // Set before any load so that loadData sends the real id rather than the default "0".
        outer.userId = HomeUserInfo.getInstance().getUserId();
        new StuffLoginRequest(outer.mContext)
                .setLoginStateListener(new SearchLoginResultListener(this))
                .login();
    }

    @Override
    public final void onCancelLogin() {
        outer.getActivity().finish();
    }
}
