/*
 * Keeps the dialog's count in step with every edit of the count field, caps it at 10 and
 * recomputes the amounts after each change, including changes made by the stepper buttons' setText
 * calls.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * 添加领取份数监听器
 */
final class CountTextWatcher implements TextWatcher {
	final DistributionReceiveDialog receiveDialog;
	
	CountTextWatcher(DistributionReceiveDialog receiveDialog) {
		this.receiveDialog = receiveDialog;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		receiveDialog.count = Utils.parseStringToInt(receiveDialog.countEt.getEditableText().toString().trim());
		if(receiveDialog.count>10){
			receiveDialog.count = 10;
			// The watcher is detached around setText so the rewrite does not re-enter
			// afterTextChanged; typing 15 leaves count 10 and the text "10".
			receiveDialog.countEt.removeTextChangedListener(this);
			receiveDialog.countEt.setText("" + receiveDialog.count);
			receiveDialog.countEt.addTextChangedListener(this);
		}
		// Runs for every edit, so amounts always follow the parsed, capped count and the current
		// rate.
		receiveDialog.refreshAmounts(receiveDialog.count, receiveDialog.rate);
	}
}
