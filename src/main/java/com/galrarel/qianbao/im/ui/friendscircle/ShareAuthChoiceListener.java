/*
 * Receives the account type fetched by ShareAuthClickListener and picks the next step on the share
 * screen.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.auth.AuthMerchantActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class ShareAuthChoiceListener implements SecurityBindingChecker.AccountTypeCallback {

	final ShareAuthClickListener parentListener;

	ShareAuthChoiceListener(ShareAuthClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onAccountType(int ret) {
		// Only a result of 1 opens AuthMerchantActivity. Every other value calls the activity's
		// onAuthRequired.
		if (ret == 1) {
			Intent instauth = new Intent(parentListener.activity.mContext,
					AuthMerchantActivity.class);
			parentListener.activity.startActivity(instauth);
		} else {
			parentListener.activity.onAuthRequired();
		}
	}
}
