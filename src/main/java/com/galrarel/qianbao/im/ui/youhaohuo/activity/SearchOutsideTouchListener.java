/*
 * Watches touches on a view of SearchActivity and dismisses the activity's source popup when a
 * touch lies below the bottom edge of the given layout.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchOutsideTouchListener implements View.OnTouchListener {
    final SearchActivity activity;
    final LinearLayout layout;

    SearchOutsideTouchListener(SearchActivity searchActivity, LinearLayout linearLayout) {
        this.activity = searchActivity;
        this.layout = linearLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Reports the touch to the event tracing agent before any handling.
        NBSEventTrace.onTouchEvent(view, motionEvent);
        // A touch below the layout closes the popup
        if (motionEvent.getY() > this.layout.getBottom()) {
            this.activity.sourcePopup.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
