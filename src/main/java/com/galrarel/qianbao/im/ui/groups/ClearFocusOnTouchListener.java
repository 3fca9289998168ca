/*
 * Touch listener that, on each finger-down, clears focus from the group screen's keyword field and
 * returns false so the touched view still handles the event itself.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClearFocusOnTouchListener implements View.OnTouchListener {
	final GroupActivity activity;

	ClearFocusOnTouchListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.keywordEdit.clearFocus();
		}
		return false;
	}
}
