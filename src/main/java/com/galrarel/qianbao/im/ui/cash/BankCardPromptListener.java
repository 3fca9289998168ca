/*
 * Handles the three actions of the bank card prompt. Every path first dismisses the dialog, and
 * only confirm goes on to open BankCardListActivity, with or without a result depending on the
 * stored request code.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.bankcard.BankCardListActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class BankCardPromptListener implements MyPromptDialog.ClickListener {
	final MyPromptDialog dialog;
	final int requestCode;
	final BaseActivity activity;
	
	BankCardPromptListener(MyPromptDialog dialog, int requestCode, BaseActivity activity) {
		this.dialog = dialog;
		this.requestCode = requestCode;
		this.activity = activity;
	}
	@Override
	public void confirmButtonClick(View v) {
		dialog.dismissDialog();
		// -1 comes from showNoCardDialog. Any other code launches for a result so the calling
		// activity can react when the list closes.
		if(requestCode == -1) {
			activity.startActivity(new Intent(activity, BankCardListActivity.class));
		} else {
			activity.startActivityForResult(new Intent(activity, BankCardListActivity.class), requestCode);
		}
	}
	@Override
	public void cancelButtonClick(View v) {
		dialog.dismissDialog();
	}
	@Override
	public void backKeyClick(DialogInterface dialog) {
		// The parameter shadows the field, so this. is needed to reach the stored dialog.
		this.dialog.dismissDialog();
	}
	
}
