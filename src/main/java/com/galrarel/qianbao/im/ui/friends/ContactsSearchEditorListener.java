/*
 * Runs the contact search in ContactsActivity when the keyboard's search action is pressed.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ContactsSearchEditorListener implements TextView.OnEditorActionListener {
    final ContactsActivity activity;

	ContactsSearchEditorListener(ContactsActivity activity) {
	    super();
	    this.activity = activity;
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			ContactsActivity.searchContacts(activity);
			break;
		}
		// Returns true for every action id, so every editor action counts as handled, not only
		// search.
		return true;
	}

}
