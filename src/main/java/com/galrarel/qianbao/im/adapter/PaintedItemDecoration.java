/*
 * Builds a horizontal divider under each RecyclerView item from BaseItemDecoration's provider
 * settings. setItemOffsets reserves the divider height below each item unless the list is
 * reversed. getDividerBound places either a filled rectangle or a zero-height line relative to the
 * child's bottom edge, shifted by the child's translation so the divider moves with a translated
 * child. Both methods take their size from getDividerSize.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider decoration drawn below each item, spanning the list width.
 */
public final class PaintedItemDecoration extends BaseItemDecoration {

    private PaintProvider provider;

    protected PaintedItemDecoration(DividerBuilder builder) {
        super(builder);
        provider = builder.paintProvider;
    }

    /**
     * Bounds of the divider below the given child.
     */
    @Override
    protected final Rect getDividerBound(RecyclerView recyclerView,
                                                  View child, int adapterPosition) {
        Rect bounds = new Rect(0, 0, 0, 0);
        int translationX = (int) ViewCompat.getTranslationX(child);
        int translationY = (int) ViewCompat.getTranslationY(child);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Horizontally the divider spans the list's width inside its padding, moved by the child's
        // X translation.
        bounds.left = recyclerView.getPaddingLeft() + (0) + translationX;
        bounds.right = recyclerView.getWidth() - recyclerView.getPaddingRight()
                + (0) + translationX;

        int size = getDividerSize(adapterPosition);

        // RECT fills the reserved gap. For example, child bottom 100, top margin 0 and size 4 give
        // top 100 and bottom 104. When reversed, the rectangle ends at 100 and covers the item's
        // last 4 pixels, since no gap is reserved then.
        if (dividerStyle == DividerStyle.RECT) {
            if (reverse) {
                bounds.bottom = child.getBottom() + lp.topMargin + translationY;
                bounds.top = bounds.bottom - size;
            } else {
                bounds.top = child.getBottom() + lp.topMargin + translationY;
                bounds.bottom = bounds.top + size;
            }

        } else {
            // A line: top and bottom meet in the middle of the divider space
            if (reverse) {
                // With the same numbers drawn as a line, the reversed case gives y 98 and the
                // normal case gives y 102, the middle of the 4-pixel gap.
                bounds.top = child.getBottom() + lp.topMargin - size / 2 + translationY;
            } else {
                bounds.top = child.getBottom() + lp.topMargin + size / 2 + translationY;
            }
            bounds.bottom = bounds.top;
        }

        return bounds;
    }

    /**
     * Reserves space below the item unless the list is reversed.
     */
    @Override
    protected final void setItemOffsets(Rect outRect, int position) {
        // A reversed list gets no offset, so its dividers are drawn over the lower edge of each
        // item.
        if (reverse) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, getDividerSize(position));
        }
    }

    private int getDividerSize(int position) {
        int size;
        // The size comes from the first provider present, in this order: the paint's stroke width,
        // the space provider for this position, then the drawable's intrinsic height. With none of
        // them set, this throws.
        if (paintProvider != null) {
            size = (int) (paintProvider.getPaint().getStrokeWidth());
        } else if (spaceProvider != null) {
            size = spaceProvider.getSizeAt(position);
        } else if (drawableProvider != null) {
            size = drawableProvider.getDrawable().getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
        return size;
    }

    public static final class DividerBuilder extends
            BaseItemDecoration.Builder<DividerBuilder> {

        private PaintProvider paintProvider;

        public DividerBuilder(Context context) {
            super(context);
            // Each builder starts with a DefaultPaintProvider of its own.
            paintProvider = new DefaultPaintProvider(this);
        }

        /**
         * Builds the divider decoration.
         */
        public final PaintedItemDecoration build() {
            // Runs the base builder's validate before the decoration reads the builder's
            // providers.
            validate();
            return new PaintedItemDecoration(this);
        }

    }

    public interface PaintProvider {
    }
}
