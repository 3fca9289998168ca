/*
 * Stops the parent from intercepting touches on this view, so an enclosing scrolling container
 * does not take the gesture, while returning false lets the view still handle each event itself.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MerchantOrderDetailTouchListener implements View.OnTouchListener {
    final MerchantOrderDetailActivity activity;

    MerchantOrderDetailTouchListener(MerchantOrderDetailActivity merchantOrderDetailActivity) {
        this.activity = merchantOrderDetailActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view,motionEvent);
        // This is called on every event, so the request holds for the whole gesture.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
