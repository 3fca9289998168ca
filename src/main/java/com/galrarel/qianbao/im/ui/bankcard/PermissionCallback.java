/*
 * Callback given to ensureMobileBound by the add-card type dialog; onMobileReady opens
 * AddBankCardActivity for result with request code 2.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class PermissionCallback implements SecurityBindingChecker.MobileCallback {
	
	final SelectedDialogClickListener parent;
	
	final int cardType;
	
	PermissionCallback(SelectedDialogClickListener parent,int cardType)
	{
		this.parent = parent;
		this.cardType = cardType;
	}

	@Override
	public final void onMobileReady()
	{
		// Dialog position 0 becomes cardType 1; every other position becomes 2, e.g. position 1
		// gives 2.
		int type = cardType == 0 ? 1 : 2;
		Intent intent = new Intent(parent.activity, AddBankCardActivity.class);
		intent.putExtra("cardType", type);
		parent.activity.startActivityForResult(intent, 2);
	}
}
