/*
 * Turns ViewPager into a vertical pager. Touch coordinates are swapped between the axes before the
 * base class sees them, and a page transformer moves each page from its horizontal slot to a
 * vertical one. setAllowScroll(false) makes both touch methods return false, so swipes are neither
 * intercepted nor handled.
 */
package com.galrarel.qianbao.im.ui.live.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下滑动切换页面的 ViewPager（回放页上下滑切换房间）。
 * 页面按竖直方向摆放，触摸事件的横竖坐标对调后交给 ViewPager 处理；setAllowScroll(false) 时不响应滑动。
 */
public class VerticalViewPager extends ViewPager {

    private boolean allowScroll = true;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setAllowScroll(boolean allowScroll) {
        this.allowScroll = allowScroll;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Maps each axis proportionally onto the other: in a 1080x1920 view a touch at (108,
            // 1440) becomes (810, 192), so vertical finger movement reaches ViewPager as
            // horizontal movement.
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!allowScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, so child views that go on to
        // receive this event see the real touch point.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!allowScroll) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    private static final class VerticalTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (position < -1 || position > 1) {
                view.setAlpha(0f);
            } else {
                view.setAlpha(1f);
                // Cancels the horizontal offset the pager applies and shifts the page by its own
                // height instead, so position -1 sits just above and 1 just below; pages further
                // away are made transparent.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }
}
