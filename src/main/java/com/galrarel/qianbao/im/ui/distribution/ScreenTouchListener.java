/*
 * Touch handler for the study video area. On a finger-down while the loading indicator is not
 * visible, it either shows the pause state if the controls are already visible or shows the
 * controls.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/*package*/ final class ScreenTouchListener implements View.OnTouchListener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ ScreenTouchListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.videoLoading.getVisibility() != View.VISIBLE) {
                if (activity.videoCtrl.getVisibility() == View.VISIBLE) {
                    activity.showPauseState();
                } else {
                    activity.showVideoCtrl();
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }
}
