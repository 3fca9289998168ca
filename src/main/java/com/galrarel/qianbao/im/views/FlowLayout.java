/*
 * Wraps children into rows. onMeasure does all the placement: it measures each visible child and
 * starts a new row when the child's margined width would pass the right padding edge. It stores
 * each child's top-left corner in its LayoutParams x and y. onLayout only reads those corners
 * back, so a layout pass depends on the measure before it. The gap after a child comes from the
 * child's own params or from the layout-wide spacing. With an adapter, all children are rebuilt on
 * every data change, reusing the old ones by index as convert views.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.galrarel.qianbao.R;

/**
 * Lays its children out left to right and starts a new row when the next one doesn't fit. The
 * children are either added directly or made by an adapter ({@link #setAdapter},
 * {@link #notifyDataChange()}); taps and long presses on adapter items go to the item listeners.
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, Object item);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(ViewGroup parent, View view, int position);
    }

    /** Default gaps after each child, in pixels; a child's layout params may set its own. */
    protected int horizontalSpacing;
    /**
     * Default gap below a row.
     */
    protected int verticalSpacing;

    private Adapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Both a change and an invalidation rebuild every child. The observer is registered only with
     * the current adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataChange();
        }

        @Override
        public void onInvalidated() {
            notifyDataChange();
        }
    };

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Both spacings default to 0 when the attribute is absent.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyle, 0);
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            a.recycle();
        }
    }

    public void setHorizontalSpacing(int pixels) {
        horizontalSpacing = pixels;
        requestLayout();
    }

    public void setVerticalSpacing(int pixels) {
        verticalSpacing = pixels;
        requestLayout();
    }

    /**
     * Unregisters from the old adapter so its changes stop rebuilding this layout. Setting null
     * keeps the current children, because notifyDataChange returns early when there is no adapter.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        notifyDataChange();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Makes the children again from the adapter, reusing the current ones as convert views. */
    public void notifyDataChange() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Snapshots the children before removeAllViews so they can be passed to getView as convert
        // views at the same index. Children added directly, not by the adapter, are reused or
        // dropped the same way.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            // Positions beyond the old child count get null, so the adapter must create those
            // views.
            View convert = i < old.length ? old[i] : null;
            final View child = adapter.getView(i, convert, this);
            // Captured for the listeners. The click reads adapter.getItem at click time, so the
            // item comes from the adapter's data as it is then.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(FlowLayout.this, v, position, adapter.getItem(position));
                    }
                }
            });
            // Returns false when no listener is set, so the long press is not consumed.
            child.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemLongClickListener != null
                            && onItemLongClickListener.onItemLongClick(FlowLayout.this, v, position);
                }
            });
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Makes every child carry FlowLayout.LayoutParams, which onMeasure, onLayout and
            // gapAfter cast to. Foreign params are converted, and margins survive only when the
            // source is MarginLayoutParams.
            if (lp == null || !checkLayoutParams(lp)) {
                addView(child, lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            } else {
                addView(child, lp);
            }
        }
        requestLayout();
    }

    /**
     * A negative per-child value (the default -1) falls back to the layout-wide spacing; an
     * explicit 0 on the child means no gap.
     */
    private int gapAfter(View child, boolean horizontal) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (horizontal) {
            return lp.horizontalSpacing >= 0 ? lp.horizontalSpacing : horizontalSpacing;
        }
        return lp.verticalSpacing >= 0 ? lp.verticalSpacing : verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, so all children sit in one row.
        final int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int rowGap = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only if the child overflows and the row already holds a child. A child wider
            // than the layout gets a row to itself and overflows. With width 300, no padding,
            // 120-wide children and spacing 10, they sit at x 0 and 130; a third would end at 380
            // > 300, so it starts the next row.
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                // The next row starts below this row's tallest child plus the largest vertical gap
                // any of its children asked for.
                y += rowHeight + rowGap;
                rowHeight = 0;
                rowGap = 0;
            }
            lp.x = x + lp.leftMargin;
            lp.y = y + lp.topMargin;
            // Counts up to the child's right margin edge, not the gap after it, so a trailing gap
            // doesn't widen the layout.
            widest = Math.max(widest, x + w);
            x += w + gapAfter(child, true);
            rowHeight = Math.max(rowHeight, h);
            rowGap = Math.max(rowGap, gapAfter(child, false));
        }
        // resolveSize keeps an EXACTLY size and caps the content size under AT_MOST.
        int width = resolveSize(widest + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Margins are already folded into lp.x and lp.y, so the child is placed at its
            // measured size from that corner.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /** Margins, plus this child's own gaps to the next child and row (-1: the layout's). */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Top-left corner, written by onMeasure in this layout's coordinates, including left and
         * top margins.
         */
        int x;
        int y;
        /**
         * -1 means use the layout's spacing.
         */
        int horizontalSpacing = -1;
        int verticalSpacing = -1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            // Absent attributes stay -1, which keeps the fallback to the layout-wide spacing.
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, -1);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, -1);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Converted params keep only width and height: margins 0 and spacings -1.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * Doesn't request layout; the value is read at the next measure.
         */
        public void setHorizontalSpacing(int pixels) {
            horizontalSpacing = pixels;
        }

        public void setVerticalSpacing(int pixels) {
            verticalSpacing = pixels;
        }
    }
}
