/*
 * Draws page dots for a bound pager and keeps the filled dot in step with it. setViewPager
 * subscribes this view to the pager's page changes, and to data changes of the adapter the pager
 * holds at that moment. Both paths recompute currentPage through PagerIndicatorHelper, so an
 * infinite adapter's repeated positions fold onto its real items. onMeasure and onDraw share one
 * geometry: dots of the given radius with centres 4 radii apart, which leaves one dot diameter of
 * gap between neighbours. Page events are passed on to the listener set with
 * setOnPageChangeListener after the indicator has updated itself.
 */
package com.galrarel.qianbao.im.views.viewpageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

/**
 * A row of dots, one per page of a {@link ViewPager}; the dot of the page shown is filled. It
 * follows the pager's page changes and its adapter's data changes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels. It sets both the measured size and the dot spacing, so changing it
     * needs a new layout, not just a redraw.
     */
    private float radius;
    private ViewPager viewPager;
    /**
     * The adapter the data observer is registered with, kept so that this same instance is
     * unregistered even if the pager later holds a different adapter.
     */
    private PagerAdapter observedAdapter;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Index of the filled dot, as returned by realPosition; it is 0 when there are no pages.
     */
    private int currentPage;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change can change the page count, so the position is folded again and the
            // view is remeasured as well as redrawn. With no pager the first dot is selected.
            currentPage = viewPager != null ? PagerIndicatorHelper.realPosition(viewPager, viewPager.getCurrentItem()) : 0;
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The default radius is 3 dp; on a screen of density 2 that is 6 px.
        radius = 3 * density;
        // ARGB: white at alpha 0x66 for unselected dots and opaque white for the selected one; XML
        // attributes can override both.
        int pageColor = 0x66FFFFFF;
        int fillColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
            radius = a.getDimension(R.styleable.CirclePageIndicator_radius, radius);
            pageColor = a.getColor(R.styleable.CirclePageIndicator_pageColor, pageColor);
            fillColor = a.getColor(R.styleable.CirclePageIndicator_fillColor, fillColor);
            a.recycle();
        }
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(pageColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so the listener and observer are not
        // registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
            observedAdapter = null;
        }
        viewPager = view;
        if (view != null) {
            view.addOnPageChangeListener(this);
            if (view.getAdapter() != null) {
                observedAdapter = view.getAdapter();
                observedAdapter.registerDataSetObserver(dataObserver);
            }
            // currentPage is taken from the pager at once, so the first draw shows the right dot
            // before any page event arrives. Passing null unbinds; with no pager the count is 0
            // and nothing is drawn.
            currentPage = PagerIndicatorHelper.realPosition(view, view.getCurrentItem());
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // The pager's current item is read back rather than item itself, then folded to a real
        // position, so the dot matches the page the pager reports.
        currentPage = PagerIndicatorHelper.realPosition(viewPager, viewPager.getCurrentItem());
        invalidate();
    }

    /** The real page whose dot is filled. */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return PagerIndicatorHelper.realCount(viewPager);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        dataObserver.onChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // position is a pager position. For an infinite adapter with 4 real items, position 9
        // fills dot 1.
        currentPage = PagerIndicatorHelper.realPosition(viewPager, position);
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Width is the dot diameters plus one diameter of gap between neighbours, plus 1 px for
        // rounding. Example: 3 pages, radius 6, no padding gives 36 + 24 + 1 = 61.
        int wanted = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * radius * 2 + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        // When the view is unbound or has no pages, nothing is drawn.
        if (count == 0) {
            return;
        }
        float spacing = radius * 4;
        float total = (count - 1) * spacing;
        // left is the centre of the first dot. The row spans (count - 1) * spacing between its
        // outer centres and is centred in the content box. With width 61, radius 6 and 3 pages,
        // total is 48 and left is 6.5, so the centres fall at 6.5, 30.5 and 54.5.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
