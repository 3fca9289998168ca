/*
 * Wraps a ScrollView for pull-to-refresh and forwards every scroll of the inner view to an
 * optional ScrollViewListener. The ends are judged from the scroll offset against the height of
 * the single child the scroll view holds.
 */
package com.galrarel.qianbao.im.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A {@link ScrollView} that refreshes when pulled at its top or bottom. Children given in a layout
 * go into the scroll view.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /**
     * Read at each scroll of the inner view; null means no one is told.
     */
    private ScrollViewListener mScrollViewListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The listener hears the scroll only after the scroll view has handled it.
                super.onScrollChanged(l, t, oldl, oldt);
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
                }
            }
        };
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A scroll offset of zero means the top of the content is showing.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        if (child == null) {
            // With no child there is nothing to scroll, so a pull from the bottom may start at
            // once.
            return true;
        }
        // Example: a 2000 px child in an 800 px view is at its end from scrollY 1200; a child
        // shorter than the view gives a negative bound, so it is always ready.
        return mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
    }
}
