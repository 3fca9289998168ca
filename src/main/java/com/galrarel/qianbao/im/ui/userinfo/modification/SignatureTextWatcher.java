/*
 * Refreshes ModifySignatureActivity's counter to "current length/40" after each change to the
 * signature field; the other two callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.text.Editable;
import android.text.TextWatcher;

final class SignatureTextWatcher implements TextWatcher {
	final ModifySignatureActivity activity;

	SignatureTextWatcher (ModifySignatureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s,int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s,int start, int count, int after) {
	}

	/**
	 * For example, typing "hello" into an empty field sets the counter to 5/40.
	 */
	@Override
	public final void afterTextChanged(Editable editable) {
		// 添加上字数统计，不能超过40字符哦~
		activity.numberText.setText(activity.signatureInput.getEditableText().length()+"/40");
	}
}
