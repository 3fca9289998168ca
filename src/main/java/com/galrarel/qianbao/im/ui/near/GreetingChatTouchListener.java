/*
 * Tracks the vertical direction of a drag on the greeting chat view and stores it in the
 * activity's initialLoad flag, which the scroll listener reads to show or hide the top bar. The
 * fadeAlpha field holds the last recorded y position.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GreetingChatTouchListener implements View.OnTouchListener {

    final GreetingChatActivity activity;

    GreetingChatTouchListener(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
        // Touch-down closes the bottom layout and keyboard and records the starting y.
        case MotionEvent.ACTION_DOWN:
            GreetingChatActivity.setBottomLayoutVisible(activity, false);
            activity.hideInputMethod();
            activity.fadeAlpha = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Moves of 5 pixels or less are ignored; e.g. from y 100 to 108 sets initialLoad true,
            // since the finger moved down, and makes 108 the new reference.
            if (Math.abs(activity.fadeAlpha - event.getY()) > 5.0F) {
                activity.initialLoad = activity.fadeAlpha <= event.getY();
                activity.fadeAlpha = event.getY();
            }
            break;
        case MotionEvent.ACTION_UP:
            // On release, an unchanged y leaves the flag as the last move set it.
            if (activity.fadeAlpha > event.getY()) {
                activity.initialLoad = false;
            } else if (activity.fadeAlpha < event.getY()) {
                activity.initialLoad = true;
            }
            break;
        default:
            break;
        }
        // Returning false lets the view keep processing the event.
        return false;
    }
}
