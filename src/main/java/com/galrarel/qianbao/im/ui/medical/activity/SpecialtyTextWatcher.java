package com.galrarel.qianbao.im.ui.medical.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class SpecialtyTextWatcher implements TextWatcher {
	final PersonalIntroductionActivity activity;

	SpecialtyTextWatcher(PersonalIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// The counter shows the raw length, e.g. 12 characters reads "12/300".
		activity.goodAtSizeText.setText(editable.toString().length() + "/300");
		// Over 300 characters clears the valid flag and shows a toast on every further edit;
		// exactly 300 still counts as valid.
		if (editable.toString().length() > 300) {
			activity.goodAtValid = false;
			ShowUtils.showToast("擅长领域不能超过300个字");
			return;
		}
		activity.goodAtValid = true;
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
