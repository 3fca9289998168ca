/*
 * Records the id of the question chosen in the second spinner into the activity's
 * secondQuestionId.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;
import android.widget.AdapterView;

/**
 * 第二个密保安全问题事件监听
 * 
 * 
 */
final class SecondQuestionSpinnerListener implements AdapterView.OnItemSelectedListener {
	final SetPasswordProtectActivity activity;

	SecondQuestionSpinnerListener(SetPasswordProtectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Both the adapter and the item at that position must exist; otherwise the previous id is
		// kept, so a missing item never clears an earlier choice.
		if (activity.secondQuestionAdapter != null && activity.secondQuestionAdapter.getQuestionItem(position) != null) {
			activity.secondQuestionId = activity.secondQuestionAdapter.getQuestionItem(position).getId();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
