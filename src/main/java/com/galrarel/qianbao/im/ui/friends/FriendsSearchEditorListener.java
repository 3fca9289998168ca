/*
 * Starts a friend search in FriendsActivity when the keyboard's search action is pressed.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class FriendsSearchEditorListener implements TextView.OnEditorActionListener {
    final FriendsActivity activity;
    
	FriendsSearchEditorListener(FriendsActivity activity) {
	    this.activity = activity;
    }
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			   FriendsActivity.search(activity);
			break;
		}
		// Returns true for every action id, marking each editor action as handled.
		return true;
	}
	
}
