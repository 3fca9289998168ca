/*
 * Shows a modal prompt dialog whose confirm button opens the bank card list, passing the request
 * code to BankCardPromptListener. showNoCardDialog is a preset for the no-card case.
 */
package com.galrarel.qianbao.im.ui.cash;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

public final class BankCardPromptDialogs {
	public static final void showPromptDialog(BaseActivity res, int title, int content, int submit, int requestCode) {
		MyPromptDialog promptDialog = new MyPromptDialog(res);
	    promptDialog.setButtonVisiableModel(3);
	    promptDialog.setTitle(title);
	    promptDialog.setMsg(content);
	    promptDialog.setConfirmButtonText(submit);
	    promptDialog.setCanceledOnTouchOutside(false);
		promptDialog.setClickListener(new BankCardPromptListener(promptDialog, requestCode, res));
		promptDialog.showDialog();
	}
	
	public static final void showNoCardDialog(BaseActivity res, int title) {
		// Passing -1 makes the listener use a plain startActivity, so the caller gets no
		// onActivityResult for this launch.
		BankCardPromptDialogs.showPromptDialog(res, title, R.string.none_card, R.string.immediate_add, -1);	 
	}
}
