/*
 * Keeps the share screen's character counter and send button in step with the input text. Only
 * afterTextChanged does any work.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.R;

final class ShareTextWatcher implements TextWatcher {

	final FriendsCircleShareActivity activity;

	ShareTextWatcher(FriendsCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The length is read from the input field, not from the Editable passed in.
		int currentLength = activity.inputText.getText().toString().length();
		activity.countText.setText(activity.getString(
				R.string.sns_input_length, currentLength, activity.maxLength));
		// The counter shows only when the length equals maxLength exactly. Example: with a limit
		// of 100, it appears at 100 characters and hides at 99.
		activity.countText.setVisibility(currentLength == activity.maxLength ? View.VISIBLE
				: View.GONE);
		FriendsCircleShareActivity.updateSendButton(activity, activity.hasContent());
	}
}
