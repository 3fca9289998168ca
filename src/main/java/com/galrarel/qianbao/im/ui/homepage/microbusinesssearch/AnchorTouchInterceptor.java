/*
 * Touch interceptor for the TypeSelectPopup window that checks whether a touch lands inside the
 * anchor view's screen rectangle, which was captured once when the popup was built.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AnchorTouchInterceptor implements View.OnTouchListener {

    final TypeSelectPopup owner;
    final int anchorLeft, anchorTop, anchorWidth, anchorHeight;

    /**
     * The arguments come in the order left, width, top, height, not in the order the fields are
     * declared; TypeSelectPopup passes them in this order.
     */
    AnchorTouchInterceptor(TypeSelectPopup owner, int anchorLeft, int anchorWidth, int anchorTop, int anchorHeight) {
        this.owner = owner;
        this.anchorLeft = anchorLeft;
        this.anchorWidth = anchorWidth;
        this.anchorTop = anchorTop;
        this.anchorHeight = anchorHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        final float x = event.getRawX();
        final float y = event.getRawY();
        // Raw coordinates are screen based, matching the getLocationOnScreen origin of the bounds,
        // and the edges are inclusive: with anchorLeft 100 and width 50, x from 100 to 150 counts.
        // Returning true consumes the touch, so taps on the anchor are not dispatched to the
        // popup.
        return x >= anchorLeft && x <= anchorLeft + anchorWidth && y >= anchorTop && y <= anchorTop + anchorHeight;
    }

}
