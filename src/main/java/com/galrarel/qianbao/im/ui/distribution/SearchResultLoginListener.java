/*
 * Reacts to the main login result for the search results screen: after login it starts a secondary
 * server login for a fixed host, with SearchResultLoginCallback as its listener, and on cancel it
 * closes the screen.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;

/**登录成功回调*/
final class SearchResultLoginListener implements BaseActivity.LoginResultListener {

    final DistributionSearchResultActivity activity;

	SearchResultLoginListener(DistributionSearchResultActivity searchResultActivity) {
		this.activity = searchResultActivity;
	}

    @Override
    public final void onLoginSucess(boolean isSuccess) {
        // 登录成功
        ServerLoginUrls serverLoginUrls = new ServerLoginUrls(activity);
        serverLoginUrls.setHost("agent.service.example");
        serverLoginUrls.setListener(new SearchResultLoginCallback(this));
        serverLoginUrls.startLogin();
    }

    @Override
    public final void onCancelLogin() {

        activity.finish();
    }
}
