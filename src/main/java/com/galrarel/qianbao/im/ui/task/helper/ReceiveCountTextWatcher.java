/*
 * Keeps receiveCount in step with every edit of the count field and caps it at 10.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.Utils;

final class ReceiveCountTextWatcher implements TextWatcher {

	final DatePickerPopup owner;

	ReceiveCountTextWatcher(DatePickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.receiveCount = Utils.parseStringToInt(owner.countEdit.getEditableText().toString().trim());
		if (owner.receiveCount > 10) {
			owner.receiveCount = 10;
			// The watcher is detached while 10 is written back so that setText does not re-enter
			// afterTextChanged; typing 25 leaves the field showing 10.
			owner.countEdit.removeTextChangedListener(this);
			owner.countEdit.setText(owner.receiveCount +"");
			owner.countEdit.addTextChangedListener(this);
		}
	}

}
