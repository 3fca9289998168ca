package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Watches touches on the margin popup. A touch outside it clears the input's focus, closes the
 * popup and consumes the event. Every other touch returns false, so normal handling still applies.
 */
final class PopupTouchListener implements View.OnTouchListener {
    final LongCustomTaskFragment helper;

    PopupTouchListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        boolean res = false;
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            helper.marginInput.clearFocus();
            helper.marginPopup.dismiss();
            res = true;
        }
        return res;
    }
}
