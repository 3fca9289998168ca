/*
 * Keeps the report screen's send action and length counter in step with the reason text box.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.R;

final class ReportInputWatcher implements TextWatcher {
	
	final SnsReportActivity activity;
	
	public ReportInputWatcher(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Reads the full text from contentEditText, not from the Editable argument. Empty text
		// disables send, and a null menu item is skipped.
		String str = activity.contentEditText.getText().toString();
		boolean isEnabled = !"".equals(str);
		if (activity.sendMenuItem != null) {
			activity.sendMenuItem.setEnabled(isEnabled);
		}
		int length = str.length();
		// The counter is formatted from sns_input_length with the current length and
		// maxInputLength.
		activity.lengthText.setText(activity.getString(R.string.sns_input_length, length, activity.maxInputLength));
	}
}
