/*
 * Calls SearchFriendActivity.searchFriend when the keyboard's search action is pressed.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchFriendEditorListener implements TextView.OnEditorActionListener {
    final SearchFriendActivity activity;

	SearchFriendEditorListener(SearchFriendActivity activity) {
	    super();
	    this.activity = activity;
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			activity.searchFriend();
			break;
		}
		// Every action id returns true, so each editor action counts as handled.
		return true;
	}

}
