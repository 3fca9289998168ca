/*
 * When the count field loses focus, re-reads receiveCount from its text and shows the at-least-one
 * toast only for 0; negative values pass here and are rejected later by the OK handler.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class ReceiveCountFocusListener implements View.OnFocusChangeListener {

	final DatePickerPopup owner;

	ReceiveCountFocusListener(DatePickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			owner.receiveCount = Utils.parseStringToInt(owner.countEdit.getEditableText().toString().trim());
			if (owner.receiveCount == 0) {
				ShowUtils.showToast(owner.activity, R.string.least_receive_distribution_one_str);
			}
		}

	}

}
