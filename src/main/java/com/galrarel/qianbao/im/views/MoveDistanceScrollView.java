/*
 * A ScrollView that forwards scroll changes and over-scroll events to optional listeners, after
 * the base class has handled each one. Each listener is held in a single field, so setting one
 * replaces the previous one and null turns it off.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MoveDistanceScrollView extends ScrollView {

    private OverScrollListener overScrollListener;

    public interface OverScrollListener {
        /**
         * The second parameter, scrRry, receives the vertical scroll position.
         */
        public void onOverScrolled(int scrollX, int scrRry, boolean clampedX, boolean clampedY);
    }

    private ScrollViewListener scrollViewListener;

    /**
     * 滚动监听
     */
    public interface ScrollViewListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
         * previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public MoveDistanceScrollView(Context context) {
        super(context);
    }

    public MoveDistanceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MoveDistanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the view's scroll state is already updated when the
        // listener reads it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX and clampedY are true when the scroll was held at a horizontal or vertical
        // bound.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (overScrollListener != null) {
            overScrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

}
