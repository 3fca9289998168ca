/*
 * Draws one bar whose slot is the current page plus the scroll offset, updated from onPageScrolled
 * as the pager moves. Fading runs on mFadeRunnable, which lowers the paint alpha one step per
 * frame and reposts itself until the bar is invisible. Scrolling cancels the fade and restores
 * full opacity, and a settled page starts it again after FADE_DELAY ms. mScrollState, recorded
 * from onPageScrollStateChanged, decides whether onPageScrolled may start a fade and whether
 * onPageSelected moves the bar itself.
 */
package com.galrarel.qianbao.im.views.viewpageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

/**
 * A line under the part of its width that stands for the page shown: the width is split into one
 * part per page and the line slides with the pager. With fading on, the line fades out a moment
 * after the pager stops.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Times in milliseconds: the wait before fading, the target fade length and the time between
     * fade steps.
     */
    private static final int FADE_DELAY = 300;
    private static final int FADE_LENGTH = 400;
    private static final int FADE_FRAME_MS = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean mFades;
    protected ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mPositionOffset;
    private int mScrollState;
    /**
     * Alpha removed per step: 255 / (400 / 30) = 255 / 13 = 19 in integer arithmetic. The bar
     * therefore reaches 0 after 14 steps, about 420 ms.
     */
    private int mFadeBy;

    protected final Runnable mFadeRunnable = new Runnable() {
        @Override
        public void run() {
            // Turning fading off between reposts ends the chain here.
            if (!mFades) {
                return;
            }
            // Alpha is clamped at 0, and the runnable stops reposting once it gets there.
            int alpha = Math.max(paint.getAlpha() - mFadeBy, 0);
            paint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) {
                postDelayed(this, FADE_FRAME_MS);
            }
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int color = 0xFF33B5E5;
        boolean fades = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinePageIndicator, defStyle, 0);
            color = a.getColor(R.styleable.UnderlinePageIndicator_selectedColor, color);
            fades = a.getBoolean(R.styleable.UnderlinePageIndicator_fades, fades);
            a.recycle();
        }
        paint.setColor(color);
        mFadeBy = 0xFF / (FADE_LENGTH / FADE_FRAME_MS);
        // mFades starts false, so setFades(true) really changes it here and starts the first fade.
        // With fades false the bar stays opaque, as set by the colour.
        setFades(fades);
    }

    public boolean getFades() {
        return mFades;
    }

    public void setFades(boolean fades) {
        if (fades != mFades) {
            mFades = fades;
            // Turning fading on starts a fade straight away. Turning it off cancels pending steps
            // and makes the bar fully opaque again.
            if (fades) {
                post(mFadeRunnable);
            } else {
                removeCallbacks(mFadeRunnable);
                paint.setAlpha(0xFF);
                invalidate();
            }
        }
    }

    public void setSelectedColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
        // The fade is posted from a posted runnable, so it starts only after the work already
        // queued for the view, and only if fading is still on by then.
        post(new Runnable() {
            @Override
            public void run() {
                if (mFades) {
                    post(mFadeRunnable);
                }
            }
        });
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // mCurrentPage takes the requested item as it is.
        mCurrentPage = item;
        invalidate();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        final int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // A page index past the end, e.g. after the adapter shrank, moves the pager to its last
        // page. That call invalidates the view, so the bar is drawn on the next pass.
        if (mCurrentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        final int left = getPaddingLeft();
        final float pageWidth = (getWidth() - left - getPaddingRight()) / (1f * count);
        // Example: width 300, no padding and 3 pages give a pageWidth of 100; page 1 at offset 0.5
        // puts the bar from 150 to 250.
        final float l = left + pageWidth * (mCurrentPage + mPositionOffset);
        canvas.drawRect(l, getPaddingTop(), l + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        if (mFades) {
            // A non-zero pixel offset means the pager is between pages, so any pending fade is
            // cancelled and the bar is shown fully. At rest, unless the pager is still being
            // dragged, a fade is scheduled.
            if (positionOffsetPixels > 0) {
                removeCallbacks(mFadeRunnable);
                paint.setAlpha(0xFF);
            } else if (mScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(mFadeRunnable, FADE_DELAY);
            }
        }
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a scroll onPageScrolled already moves the bar, so only an idle change is applied
        // here. Running the fade step directly lowers the alpha once and, if fading is on,
        // schedules the rest.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPositionOffset = 0;
            invalidate();
            mFadeRunnable.run();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
