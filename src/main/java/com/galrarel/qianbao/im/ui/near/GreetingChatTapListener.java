/*
 * Treats a touch on the greeting chat view that is released within 500 ms of going down as a tap:
 * it hides the bottom layout and, 200 ms later, asks the handler to jump the list to its end with
 * code 1014.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GreetingChatTapListener implements View.OnTouchListener {

    final GreetingChatActivity activity;

    GreetingChatTapListener(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        long downTime = event.getDownTime();
        long eventTime = event.getEventTime();

        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            if (eventTime - downTime < 500L) {
                GreetingChatActivity.setBottomLayoutVisible(activity, false);
                activity.handler.sendEmptyMessageDelayed(1014, 200L);
            }
            break;
        default:
            break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
