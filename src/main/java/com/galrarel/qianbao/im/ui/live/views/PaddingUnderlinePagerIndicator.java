/*
 * Draws one rectangle under a ViewPager's pages that follows scrolling, inset by linePadding at
 * each end. After setViewPager registers it as a page-change listener, onPageScrolled and
 * onPageSelected store the page and offset, and onDraw turns them into a position. All three
 * callbacks are forwarded to an optional second listener. With fading on, a scroll restores full
 * opacity, and once the pager settles fadeStarter is posted after 300 ms. The current page is kept
 * across instance-state saving through SavedState.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 下方的下划线指示器，两端留出内边距；可以设置为停下后淡出。
 */
public class PaddingUnderlinePagerIndicator extends View implements ViewPager.OnPageChangeListener {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean fades = false;
    /**
     * Integer division makes this 25.
     */
    int fadeBy = 0xFF / 10;
    final Runnable fadeRunnable = new IndicatorFadeRunnable(this);
    private final Runnable fadeStarter = new IndicatorPostRunnable(this);
    private static final long FADE_DELAY = 300L;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float positionOffset;
    private int linePadding;

    public PaddingUnderlinePagerIndicator(Context context) {
        this(context, null);
    }

    public PaddingUnderlinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5A5F);
        // Defaults to 12 dp converted to pixels; a density of 3 gives 36 px.
        linePadding = (int) (12 * context.getResources().getDisplayMetrics().density);
    }

    public void setSelectedColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setLinePadding(int padding) {
        linePadding = padding;
        invalidate();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        if (fades) {
            // Schedules the fade after 300 ms; turning fading off cancels the fade Runnable and
            // restores full opacity.
            postDelayed(fadeStarter, FADE_DELAY);
        } else {
            removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
            invalidate();
        }
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // No adapter or no pages draws nothing, which also avoids dividing by a zero page count.
        if (count == 0) {
            return;
        }
        // Example: 300 px of inner width, 3 pages, currentPage 1, offset 0.5 and padding 12 give
        // pageWidth 100, left 162 and right 238, halfway between pages 1 and 2.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset) + linePadding;
        float right = left + pageWidth - 2 * linePadding;
        canvas.drawRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPage = position;
        positionOffset = offset;
        if (fades) {
            removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
            // An offset of 0 means the pager has come to rest, so only then is the fade scheduled
            // again.
            if (offset == 0) {
                postDelayed(fadeStarter, FADE_DELAY);
            }
        }
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Selecting a page clears the offset, so the line jumps to that page until the next scroll
        // callback.
        positionOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPage = saved.currentPage;
        // Only the page is restored; positionOffset keeps its current value.
        requestLayout();
    }

    static class SavedState extends BaseSavedState {
        int currentPage;

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte unused) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
