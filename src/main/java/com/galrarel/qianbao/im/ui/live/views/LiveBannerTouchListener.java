/*
 * Decides, for each touch on the banner, whether a horizontal drag belongs to the banner or to its
 * parent, and turns a short tap into an item click. It records the down position on the banner,
 * sets scrollLocked once the movement is mostly horizontal, and then asks the parent to stop or
 * resume intercepting.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

/**
 * 滑动手势
 * 
 */
final class LiveBannerTouchListener implements View.OnTouchListener {
    /**
     * 轮播图控件
     */
    final LiveBanner banner;

    /**
     * 构造方法
     * 
     * @param banner
     */
    LiveBannerTouchListener(LiveBanner banner) {
        this.banner = banner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
            // 0, 1 and 3 are MotionEvent's down, up and cancel actions; each resets the lock, and
            // down also stores the start point.
            case 0:
                banner.scrollLocked = false;
                banner.startX = event.getX();
                banner.startY = event.getY();
                break;
            case 1:
                banner.scrollLocked = false;
                break;
            case 3:
                banner.scrollLocked = false;
                break;
            default:
                break;
        }
        if (ViewFlow.onTouch) {
            float distanceX = Math.abs(event.getX() - banner.startX);
            float distanceY = Math.abs(event.getY() - banner.startY);
            if (banner.viewFlow.isCanScroll() && Math.abs(distanceY) < Math.abs(distanceX) && distanceX > 10) {
                banner.scrollLocked = true;
            }

            // A release less than 5px from the start, with no lock set, counts as a tap: the click
            // is delivered, the static flag is cleared and the event is consumed.
            if (!banner.scrollLocked && event.getAction() == MotionEvent.ACTION_UP && distanceX < 5) {
                banner.viewFlow.onItemClick();
                ViewFlow.onTouch = false;
                return true;
            }
        }
        // The parent may intercept only when no lock is set and the gesture detector handled the
        // event.
        if (!banner.scrollLocked && banner.gestureDetector.onTouchEvent(event)) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

}
