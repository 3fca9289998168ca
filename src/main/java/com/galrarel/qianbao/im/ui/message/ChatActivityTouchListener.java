/*
 * Closes the input extras when the user touches this view. On a finger-down it deselects the face
 * and add buttons, hides the bottom panel and hides the keyboard.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChatActivityTouchListener implements View.OnTouchListener {
	final ChatActivity activity;
	ChatActivityTouchListener(final ChatActivity activity) {
		this.activity = activity;
	}

	@Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.multimediaFaceButton.setSelected(false);
                activity.addMultimediaButton.setSelected(false);
                
                activity.setBottomVisible(false);
                activity.hideKeyboard();
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles the
        // gesture itself.
        return false;
    }
}
