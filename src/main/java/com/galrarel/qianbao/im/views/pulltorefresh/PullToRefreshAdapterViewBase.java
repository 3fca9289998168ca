/*
 * Adapts the pull container to an AbsListView. The adapter and the item-click and scroll listeners
 * go straight to the list, and an empty view is placed in the same wrapper frame as the list. The
 * two readiness tests compare the first or last visible row with the list's padded edges. A list
 * with no adapter or an empty adapter counts as ready at both ends.
 */
package com.galrarel.qianbao.im.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a list-like view: ready to pull from the start when the first row shows
 * whole, from the end when the last row does.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    private View mEmptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mRefreshableView.setOnScrollListener(listener);
    }

    /** Shows the view in place of the list while the list is empty (and lets it be pulled too). */
    public final void setEmptyView(View newEmptyView) {
        // The empty view goes into the wrapper frame after the list, so it is drawn over the list
        // and drags on it still pass through the container's touch handling.
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (newEmptyView != null) {
            // Made clickable, so it consumes the touches that land on it instead of letting them
            // reach the list beneath.
            newEmptyView.setClickable(true);
            ViewParent parent = newEmptyView.getParent();
            // A view may have only one parent, so it is first taken off any other.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            ViewGroup.LayoutParams lp = newEmptyView.getLayoutParams();
            FrameLayout.LayoutParams flp = lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            wrapper.addView(newEmptyView, flp);
        }
        // A previous empty view is taken out only when it differs from the new one and still sits
        // in the wrapper; passing null removes it and clears the list's empty view.
        if (mEmptyView != null && mEmptyView != newEmptyView && mEmptyView.getParent() == wrapper) {
            wrapper.removeView(mEmptyView);
        }
        mRefreshableView.setEmptyView(newEmptyView);
        mEmptyView = newEmptyView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        final Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() == 0) {
            View first = mRefreshableView.getChildAt(0);
            // Child 0 is the first visible row. The list is ready when that row's top is not above
            // the top padding, so none of it is scrolled away.
            return first == null || first.getTop() >= mRefreshableView.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        final Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        final int lastItem = mRefreshableView.getCount() - 1;
        final int lastVisible = mRefreshableView.getLastVisiblePosition();
        if (lastVisible >= lastItem) {
            // Children are indexed from the first visible row. Example: rows 10 to 14 visible out
            // of 15 give lastItem 14 and child index 4, and that child must end within the bottom
            // padding.
            View last = mRefreshableView.getChildAt(lastVisible - mRefreshableView.getFirstVisiblePosition());
            return last == null || last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
        }
        return false;
    }
}
