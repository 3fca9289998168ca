/*
 * Reacts to the login prompt for the my-orders screen: cancelling login closes that screen, while
 * a completed login, successful or not, triggers nothing here.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class MyOrderLoginListener implements
		BaseActivity.LoginResultListener {
	final MyOrderActivity activity;
	 MyOrderLoginListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginSucess(boolean isSucess) {
		
	}

	@Override
	public final void onCancelLogin() {
		activity.finish();
	}

}
