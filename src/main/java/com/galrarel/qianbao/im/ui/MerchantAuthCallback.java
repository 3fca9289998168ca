/*
 * Picks the next screen from the account type reported by SecurityBindingChecker.
 */
package com.galrarel.qianbao.im.ui;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.auth.AuthMerchantActivity;
import com.galrarel.qianbao.im.ui.goods.GoodsAddedActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class MerchantAuthCallback implements SecurityBindingChecker.AccountTypeCallback {

	final BaseHtmlActivity activity;

	MerchantAuthCallback(BaseHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAccountType(int type) {
		// Type 1 opens merchant authentication. Any other value, including 0 or a negative number,
		// goes straight to GoodsAddedActivity.start.
		if (type == 1) {
			Intent intent = new Intent(activity.mContext, AuthMerchantActivity.class);
			activity.startActivity(intent);
		} else {
			GoodsAddedActivity.start();
		}
	}
}
