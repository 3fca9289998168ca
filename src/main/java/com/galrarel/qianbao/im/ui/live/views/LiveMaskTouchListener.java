/*
 * Feeds every touch on the mask to the layout's gesture detector, after the instrumentation trace
 * call, and returns the detector's result as whether the event was consumed.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 手势监听
 */
final class LiveMaskTouchListener implements View.OnTouchListener {
    /**
     * LiveMaskFrameLayout
     */
    final LiveMaskFrameLayout layout;

    LiveMaskTouchListener(LiveMaskFrameLayout maskFrameLayout) {
        this.layout = maskFrameLayout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        return layout.gestureDetector.onTouchEvent(event);
    }
}
