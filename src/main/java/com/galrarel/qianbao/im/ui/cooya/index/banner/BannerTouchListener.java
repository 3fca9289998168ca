/*
 * Interprets touches on the banner ViewFlow. It records where each gesture starts in the holder,
 * flags horizontal drags, turns short taps into item clicks, and tells the parent list whether it
 * may take over the gesture. A vertical scroll reported by the holder's gesture detector hands the
 * gesture to the parent, while anything else keeps it in the banner.
 */
package com.galrarel.qianbao.im.ui.cooya.index.banner;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

final class BannerTouchListener implements View.OnTouchListener {
    final BannerViewHolder owner;

    BannerTouchListener(BannerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        // Action codes follow MotionEvent: 0 is DOWN, 1 is UP, 2 is MOVE and 3 is CANCEL. DOWN
        // stores the start point that all later deltas are measured from.
        switch (event.getAction()) {
            case 0:
                owner.dragging = false;
                owner.downX = event.getX();
                owner.downY = event.getY();
                break;
            case 1:
                owner.dragging = false;
                break;
            case 3:
                owner.dragging = false;

                break;
            case 2:
                break;
        }
        float deltaX;

        // Drag and click detection only runs while the static ViewFlow.onTouch flag is set.
        if (ViewFlow.onTouch) {
            deltaX = Math.abs(event.getX() - owner.downX);
            float deltaY = Math.abs(event.getY() - owner.downY);

            // 可滚动时，水平移动超过10且大于竖直移动才算拖动
            if (owner.viewFlow.isCanScroll()) {

                // A horizontal move of more than 10 pixels that is also larger than the vertical
                // move counts as a drag. For example, dx=15 and dy=4 is a drag, while dx=15 and
                // dy=20 is not.
                if (Math.abs(deltaY) < Math.abs(deltaX) && deltaX > 10) {
                    owner.dragging = true;
                }
            }
            // A release that was not a drag and moved under 5 pixels sideways counts as a click.
            // It clears the flag and consumes the event.
            if (!owner.dragging && event.getAction() == MotionEvent.ACTION_UP) {
                // 处理点击
                if (deltaX < 5) {
                    this.owner.viewFlow.onItemClick();
                    ViewFlow.onTouch = false;
                    return true;
                }

            }
        }
        // If the detector reports a vertical scroll and no drag is active, the parent may
        // intercept so the page scrolls. Otherwise the parent is blocked and the banner keeps the
        // gesture.
        if (!owner.dragging && owner.gestureDetector.onTouchEvent(event)) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
