/*
 * Touch interceptor for the category popup that swallows any touch falling inside a fixed screen
 * rectangle, the anchor's bounds recorded when the popup was built, and passes every other touch
 * on to the popup's own handling.
 */
package com.galrarel.qianbao.im.ui.community.order;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AnchorTouchListener implements View.OnTouchListener {

    private final CategorySelectPopup owner;

    private final int anchorX;
    private final int anchorWidth;
    private final int anchorY;
    private final int anchorHeight;

    AnchorTouchListener(CategorySelectPopup categorySearchOptionSelectPopup, int anchorX, int anchorWidth, int anchorY, int anchorHeight) {
        this.owner = categorySearchOptionSelectPopup;
        this.anchorX = anchorX;
        this.anchorWidth = anchorWidth;
        this.anchorY = anchorY;
        this.anchorHeight = anchorHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // Raw coordinates are screen-based, matching the getLocationOnScreen values used to build
        // the rectangle; the bounds are inclusive and fixed at construction.
        float x = event.getRawX();
        float y = event.getRawY();
        // consume touches that land on the anchor view
        if (x >= anchorX && x <= anchorX + anchorWidth && y >= anchorY && y <= anchorY + anchorHeight) {
            return true;
        }
        return false;
    }
}
