/*
 * Runs a group search when the keyboard's search action is pressed.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class GroupSearchEditorActionListener implements TextView.OnEditorActionListener {
	final GroupActivity activity;

	GroupSearchEditorActionListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			GroupActivity.searchGroups(activity);
			break;
		default:
			break;
		}
		// Returning true for every action, not only search, marks all editor actions as consumed,
		// so the keyboard's default handling does not run.
		return true;
	}
}
