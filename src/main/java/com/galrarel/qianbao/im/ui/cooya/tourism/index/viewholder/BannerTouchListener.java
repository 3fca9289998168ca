/*
 * Decides for the banner ViewFlow whether a gesture is a horizontal swipe, a tap or a vertical
 * scroll. It keeps its state in the holder's scrolling, downX and downY fields and tells the
 * parent whether it may intercept the gesture.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

final class BannerTouchListener implements View.OnTouchListener {
    final BannerViewHolder holder;

    BannerTouchListener(BannerViewHolder holer) {
        this.holder = holer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        float x = 0;
        float y = 0;
        switch(motionEvent.getAction()) {
            // 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Down records the start
            // point, and each of the three resets scrolling.
            case 0:
                this.holder.scrolling = false;
                this.holder.downX = motionEvent.getX();
                this.holder.downY = motionEvent.getY();
                break;
            case 1:
                this.holder.scrolling = false;
                break;
            case 3:
                this.holder.scrolling = false;
        }

        // Example: down at x 100, now at x 115 with y moved by 3. That gives x 15 and y 3, so with
        // scrolling allowed this counts as a swipe.
        if(ViewFlow.onTouch) {
            x = Math.abs(motionEvent.getX() - this.holder.downX);
            y = Math.abs(motionEvent.getY() - this.holder.downY);
            if(this.holder.viewFlow.isCanScroll() && Math.abs(y) < Math.abs(x) && x > 10.0F) {
                this.holder.scrolling = true;
            }

            // An up that moved under 5 px without a swipe counts as a tap. The item click fires,
            // the shared flag is cleared and the event is consumed.
            if(!this.holder.scrolling && motionEvent.getAction() == MotionEvent.ACTION_UP && x < 5.0F) {
                this.holder.viewFlow.onItemClick();
                ViewFlow.onTouch = false;
                return true;
            }
        }

        // A mostly vertical scroll lets the parent list intercept the gesture; otherwise the
        // banner keeps it.
        if(!this.holder.scrolling && this.holder.gestureDetector.onTouchEvent(motionEvent)) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }

        return false;
    }
}
