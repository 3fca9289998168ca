/*
 * Switches the group list between the full list and search results as the keyword text changes,
 * and keeps the current text in the activity's searchKeyword field.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class GroupSearchTextWatcher implements TextWatcher {
	final GroupActivity activity;

	GroupSearchTextWatcher(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence text, int position, int count, int newCount) {
		activity.searchKeyword = text.toString();

		// Empty text restores the plain adapter with its own empty view. Any text swaps in the
		// search adapter with that keyword, uses the search empty view and searches at once. Each
		// branch hides the other branch's empty view before installing its own.
		if (TextUtils.isEmpty(activity.searchKeyword)) {
			activity.searchEmptyView.setVisibility(View.GONE);
			activity.groupListView.setEmptyView(activity.emptyView);
			activity.groupListView.setAdapter(activity.groupAdapter);
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.groupListView.setEmptyView(activity.searchEmptyView);
			activity.searchAdapter.setKeyword(activity.searchKeyword);
			activity.groupListView.setAdapter(activity.searchAdapter);
			GroupActivity.searchGroups(activity);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {

	}
}
