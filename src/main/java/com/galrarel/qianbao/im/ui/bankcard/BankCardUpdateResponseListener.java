/*
 * Applies a confirmed card change on the details screen; requestType decides whether the screen
 * stays open and redraws its card or closes with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.bank.BankCardItem;

/**
 * 修改资料回调
 * 
 */
final class BankCardUpdateResponseListener implements Response.Listener {
	
	final BankCardDetailsActivity activity;
	
	/**
	 * Values 0 and 1 copy the lock or default flag from item into both card objects and keep the
	 * screen open; 3 finishes the activity; any other value only hides the dialog.
	 */
	final int requestType;
	
	final BankCardItem item;
	
	BankCardUpdateResponseListener( BankCardDetailsActivity activity, int requestType, BankCardItem item )
	{
		this.activity = activity;
		this.requestType = requestType;
		this.item = item;
	}

	@Override
	public final void onResponse(Request request, Object response)
	{
		this.activity.hideWaitingDialog();

		switch (requestType) {
		case 0:
			activity.cardItem.setLock(item.isLock());
			// Saved: Back has nothing left to save, and the list reloads.
			activity.originalCardItem.setLock(item.isLock());
			activity.setResult(Activity.RESULT_OK);
			activity.showCardInfo();
			return;
		case 1:
			activity.cardItem.setDefaultBankCard(item.isDefaultBankCard());
			activity.originalCardItem.setDefaultBankCard(item.isDefaultBankCard());
			activity.setResult(Activity.RESULT_OK);
			activity.showCardInfo();
		// No break after case 1, so it falls into default and returns without finishing.
		default:
			return;

		case 3:
		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
