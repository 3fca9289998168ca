/*
 * Reacts to a change of report reason. It records reasonType 1 to 5 from the checked button and
 * shows the free-text box and its divider state only for the first option. It then moves focus and
 * the keyboard to match, and sets whether send is enabled.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class ReportOptionCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final SnsReportActivity activity;
	
	public ReportOptionCheckListener(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton curr = (RadioButton) activity.findViewById(checkedId);
		RadioButton opt1 = (RadioButton) activity.findViewById(R.id.sns_report_value1);
		View line = activity.findViewById(R.id.sns_report_line);
		View input = activity.findViewById(R.id.sns_report_input_layout);
		line.setVisibility(opt1.isChecked() ? View.GONE : View.VISIBLE);
		input.setVisibility(opt1.isChecked() ? View.VISIBLE : View.GONE);
		
		// A checked id outside the five options leaves reasonType unchanged.
		if (checkedId == R.id.sns_report_value1) {
			activity.reasonType = 1;
		} else if (checkedId == R.id.sns_report_value2) {
			activity.reasonType = 2;
		} else if (checkedId == R.id.sns_report_value3) {
			activity.reasonType = 3;
		} else if (checkedId == R.id.sns_report_value4) {
			activity.reasonType = 4;
		} else if (checkedId == R.id.sns_report_value5) {
			activity.reasonType = 5;
		}
		
		// For options 2 to 5, the button's label becomes reasonContent. Option 1 leaves
		// reasonContent as it was.
		if (activity.reasonType > 1) {
			activity.reasonContent = curr.getText().toString();
		}
		
		if (opt1.isChecked()) {
			activity.contentEditText.requestFocus();
			activity.showKeyboard();
		} else {
			activity.hideKeyboard();
		}
		
		if (activity.sendMenuItem != null) {
			// With option 1, send needs non-empty typed text, the same rule as in
			// ReportInputWatcher. With any other option, send follows whether the newly checked
			// button is checked.
			if (opt1.isChecked()) {
				boolean isEnabled = !"".equals(activity.contentEditText.getText().toString());
				activity.sendMenuItem.setEnabled(isEnabled);
			} else {
				activity.sendMenuItem.setEnabled(curr.isChecked());
			}
		}
	}
}
