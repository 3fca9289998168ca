/*
 * Click handler for the add-card type dialog on the card list; only the item button reacts, and
 * the other callbacks are empty.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * 选择添加银行卡的类型
 * 
 * 
 */
final class SelectedDialogClickListener implements
		MySelectedDialog.ClickListener {
	
	final BankCardListActivity activity;
	
	SelectedDialogClickListener(BankCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void radioButtonClick(View holer, int position,
			DialogItemContent dialogItemContent) {

	}

	@Override
	public void itemClick(AdapterView<?> adapter, View view, int position, long id) {

	}

	@Override
	public void itemButtonClick(View view, int position, DialogItemContent dialogItemContent) {
		// The tapped position goes into PermissionCallback, which maps it to a card type when
		// onMobileReady is called; the string resource is the prompt passed to
		// SecurityBindingChecker.
		new SecurityBindingChecker(activity).ensureMobileBound(new PermissionCallback(this,position), R.string.binding_permission_tips);
	}

	@Override
	public void backKeyClick(DialogInterface dialog) {

	}

}
