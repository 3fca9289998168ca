/*
 * Tracks the length of the personal introduction, keeps the "n/300" counter current and sets the
 * activity's introValid flag.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class IntroTextWatcher implements TextWatcher {
	final PersonalIntroductionActivity activity;

	IntroTextWatcher(PersonalIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		activity.introSizeText.setText(editable.toString().length() + "/300");
		// Exactly 300 characters is valid. At 301 the counter reads "301/300", introValid becomes
		// false and a toast appears, and the toast repeats on every edit while the text is over
		// the limit.
		if (editable.toString().length() > 300) {
			activity.introValid = false;
			ShowUtils.showToast("个人介绍不能超过300个字");
			return;
		}
		activity.introValid = true;
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
