/*
 * Clears and hides the process screen's error text whenever the password field changes, so a
 * message set by PayPasswordDialogListener or CloseActivityResponseListener goes away as soon as
 * the user edits.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher implements TextWatcher {
	
	PasswordTextWatcher(HuodongProcessActivity activity) {
		this.activity = activity;
	}

	final HuodongProcessActivity activity;

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.errorMessageView.setText("");
		activity.errorMessageView.setVisibility(View.GONE);
	}

}
