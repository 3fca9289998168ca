/*
 * Removes focus from the chat input at the start of any touch on the watched view.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChatSessionTouchListener implements View.OnTouchListener {
    final ChatSessionActivity activity;

    ChatSessionTouchListener(ChatSessionActivity chatSessionActivity) {
        activity = chatSessionActivity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.editText.clearFocus();
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
        // normal.
        return false;
    }
}
