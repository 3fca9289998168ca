/*
 * Clears focus from the search box whenever a finger touches down on ContactsActivity's list.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ContactsListTouchListener implements View.OnTouchListener {
    final ContactsActivity activity;

	ContactsListTouchListener(ContactsActivity activity) {
	    super();
	    this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.keywordEdit.clearFocus();
			break;
		}
		// Returning false leaves the event unconsumed, so the list still scrolls and handles
		// clicks as usual.
		return false;
	}
}
