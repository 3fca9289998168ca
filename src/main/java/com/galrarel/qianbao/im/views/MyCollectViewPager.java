/*
 * A ViewPager whose paging can be switched off. While isCanScroll is false, scrollTo calls are
 * dropped and touch events are consumed without moving pages.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyCollectViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public MyCollectViewPager(Context context) {
        super(context);
    }

    public MyCollectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean purchaseFlag) {
        isCanScroll = purchaseFlag;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onTouchEvent(event);
        } else {
            // Returning true claims the event, so it is not passed on, while the pager itself does
            // not move.
            return true;
        }
    }
}
