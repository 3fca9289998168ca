/*
 * Touch listener that passes the event to the instrumentation trace and clears the search field's
 * focus when a press begins.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClearFocusTouchListener implements View.OnTouchListener {
    final InviteGroupMemberActivity activity;

    ClearFocusTouchListener(InviteGroupMemberActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.searchEditText.clearFocus();
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
