/*
 * A ViewPager whose swiping stays off until setCanScroll(true) is called. While it is off, both
 * touch handlers return false, so the pager neither intercepts nor consumes touches and its
 * children get them.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

public class QBViewPager extends ViewPager{

    private boolean isCanScroll = false;

    public QBViewPager(Context context) {
        super(context);
    }

    public QBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Any nested ViewFlow counts as scrollable, so the pager leaves horizontal drags over it
        // to that child.
        if(v != this && v instanceof ViewFlow){
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, the event is never passed to ViewPager, so no drag or page change can start.
        return isCanScroll ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll ? super.onInterceptTouchEvent(ev) : false;
    }
}
