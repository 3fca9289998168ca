/*
 * Listens to a sub-project login and, once it succeeds, asks the fragment to fetch the
 * distribution new-status URL, passing a Gson type token, a response listener and an error
 * listener that all point back here.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

final class DistributionLoginListener implements SubProjectLogin.LoginStateListener {
	final MsgCenterFragment fragment;

	DistributionLoginListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPrepareLogin(SubProjectLogin login) {
	}

	@Override
	public void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
		// A failed login sends no request, so the fragment's dot flag keeps its earlier value.
		if (success) {
			fragment.getDataFromServer(1, ServerUrl.URL_DISTRIBUTION_NEW_STATUS,
					new DistributionResponseType(this), new DistributionResponseListener(this), new DistributionErrorListener(this));
		}
	}
}
