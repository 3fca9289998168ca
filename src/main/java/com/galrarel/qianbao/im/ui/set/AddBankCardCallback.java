/*
 * Once a bound mobile is confirmed, opens AddBankCardActivity with a card type derived from the
 * item index that the selection dialog reported.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;

/**
 * 添加银行卡的回调
 * 
 * 
 */
final class AddBankCardCallback implements SecurityBindingChecker.MobileCallback {
	final BindingPermissionDialogListener parentListener;
	/**
	 * Position taken from the selection dialog; for example, 0 maps to cardType 1, and 1 or 5 map
	 * to 2.
	 */
	final int index;

	AddBankCardCallback(BindingPermissionDialogListener parentListener, int index) {
		this.parentListener = parentListener;
		this.index = index;
	}

	@Override
	public final void onMobileReady() {
		// 第一项对应类型 1，其余对应类型 2
		final int cardType = index == 0 ? 1 : 2;
		// The parent listener's activity serves as both the intent context and the activity that
		// starts it.
		Intent intent = new Intent(parentListener.activity, AddBankCardActivity.class);
		intent.putExtra("cardType", cardType);
		parentListener.activity.startActivity(intent);
	}
}
