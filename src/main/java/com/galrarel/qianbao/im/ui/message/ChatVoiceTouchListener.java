/*
 * Treats a short press on this view as a tap. On finger-up, if the press lasted under 500 ms, it
 * posts message 1014 to the UI handler 200 ms later.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChatVoiceTouchListener implements View.OnTouchListener {
	final ChatActivity activity;
	ChatVoiceTouchListener(final ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        long tStart = event.getDownTime();
        long tEnd = event.getEventTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Example: down at 1000 ms and up at 1300 ms gives 300, which posts.
                if (tEnd - tStart < 500) {
                    activity.uiHandler.sendEmptyMessageDelayed(1014, 200);
                }
                break;
        }
        return false;
    }
}
