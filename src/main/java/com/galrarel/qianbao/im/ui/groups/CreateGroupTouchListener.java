/*
 * Touch listener that passes the event to the instrumentation trace and clears the search field's
 * focus when a press begins.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CreateGroupTouchListener implements View.OnTouchListener {
    final CreateGroupActivity activity;

    CreateGroupTouchListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.searchEditText.clearFocus();
        }
        // Returning false lets the view handle the touch normally.
        return false;
    }
}
