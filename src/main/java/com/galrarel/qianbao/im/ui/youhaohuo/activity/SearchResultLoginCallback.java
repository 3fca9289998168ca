/*
 * Login result hook for SearchResultActivity. After a successful login it runs a StuffLoginRequest
 * for the sub-project and sends the outcome to SearchResultLoginResultListener. If the user
 * cancels the login, the activity finishes.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

final class SearchResultLoginCallback implements BaseActivity.LoginResultListener {
    final SearchResultActivity activity;

    SearchResultLoginCallback(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onLoginSucess(boolean tryAgain) {
        new StuffLoginRequest(this.activity.mContext).setCallback(new SearchResultLoginResultListener(this)).login();
    }

    @Override
    public final void onCancelLogin() {
        this.activity.finish();
    }
}
