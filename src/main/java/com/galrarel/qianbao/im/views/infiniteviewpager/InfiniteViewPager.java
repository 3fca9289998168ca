/*
 * Turns pages by itself with a main-thread Handler: nextPage moves one page on and posts itself
 * again every autoScrollTime ms for as long as autoScrolling is set. Touches pause that chain and
 * schedule it again, detaching drops the pending post, and reattaching starts it again. With an
 * InfinitePagerAdapter, setAdapter and the one-argument setCurrentItem turn a real item into its
 * page in the middle copy, and a data observer moves the pager there when items arrive later.
 */
package com.galrarel.qianbao.im.views.infiniteviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager for an {@link InfinitePagerAdapter}: it starts in the middle of the repeated items so it
 * can be swiped either way, can turn pages by itself every {@link #setAutoScrollTime} ms, and can
 * be kept from being swiped by hand.
 */
public class InfiniteViewPager extends ViewPager {

    /**
     * A new delay is used from the next post onward; a post already waiting keeps the delay it was
     * posted with.
     */
    private long autoScrollTime = 3000L;
    private boolean autoScrolling;
    private boolean canManualSlide = true;
    /**
     * The main looper makes nextPage run on the UI thread, where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once stopAutoScroll has cleared the flag.
            if (!autoScrolling) {
                return;
            }
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Past the last repeated page, the pager jumps without animation to the middle
                // copy of item 0. Example: with 3 items the count is 3000, so from page 2999 (item
                // 2) it goes to 3 * 500 + 0 = 1500 (item 0), and the order of items shown is kept.
                if (next >= adapter.getCount()) {
                    next = adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getStartPosition(0) : 0;
                    setCurrentItem(next, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            // The post is repeated even with one page or none, so turning starts by itself once
            // more pages exist.
            handler.postDelayed(this, autoScrollTime);
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScrollTime(long millis) {
        autoScrollTime = millis;
    }

    public void startAutoScroll() {
        // Removing the pending post first keeps only one post waiting when start is called again.
        handler.removeCallbacks(nextPage);
        autoScrolling = true;
        handler.postDelayed(nextPage, autoScrollTime);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(nextPage);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void setCanManualSlide(boolean canManualSlide) {
        this.canManualSlide = canManualSlide;
    }

    private PagerAdapter observedAdapter;
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Items that arrive after the adapter was set: move from the first copy to the middle,
            // so the pager can still be swiped backwards.
            PagerAdapter adapter = getAdapter();
            if (adapter instanceof InfinitePagerAdapter) {
                InfinitePagerAdapter infinite = (InfinitePagerAdapter) adapter;
                int count = infinite.getItemCount();
                // A current page below count means the pager is still in the first copy. Example:
                // the pager stays on page 0 while the adapter is empty; when 4 items arrive it
                // moves to 4 * 500 + 0 = 2000. Calling super skips the translation this class adds
                // to setCurrentItem.
                if (count > 1 && getCurrentItem() < count) {
                    InfiniteViewPager.super.setCurrentItem(infinite.getStartPosition(getCurrentItem()), false);
                }
            }
        }
    };

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Detaching the old adapter's observer stops a replaced adapter from moving the pager.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
            observedAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            // With 0 or 1 items getStartPosition(0) is 0, so the pager simply stays on the first
            // page.
            super.setCurrentItem(((InfinitePagerAdapter) adapter).getStartPosition(0), false);
            adapter.registerDataSetObserver(dataObserver);
            observedAdapter = adapter;
        }
    }

    /** With an {@link InfinitePagerAdapter}, item is the real item: the page near the middle showing it. */
    @Override
    public void setCurrentItem(int item) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            // Always without animation, e.g. item 2 of 5 items goes to page 5 * 500 + 2 = 2502.
            // nextPage calls the two-argument setCurrentItem, which is not overridden, so its page
            // numbers are passed through unchanged.
            super.setCurrentItem(((InfinitePagerAdapter) adapter).getStartPosition(item), false);
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and from onTouchEvent means the pager never starts a drag, and the
        // pages' children still get their touches.
        if (!canManualSlide) {
            return false;
        }
        // Holding a page pauses the automatic turning until the finger lifts.
        if (autoScrolling && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(nextPage);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // dispatchTouchEvent sees every event, even when a child handles it, so lifting the finger
        // always waits a full delay before the next turn.
        if (canManualSlide && autoScrolling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, autoScrollTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canManualSlide) {
            return false;
        }
        int action = ev.getActionMasked();
        if (autoScrolling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, autoScrollTime);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning while off screen. autoScrolling stays set, so onAttachedToWindow can
        // resume.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, autoScrollTime);
        }
    }
}
