/*
 * Draws grid separators with its own paint in the builder's colour, overriding both the base
 * class's offsets and its drawing. getItemOffsets reserves a bottom gap on every cell and a right
 * gap on every cell except the last in its row, and onDraw paints into exactly those gaps. The end
 * of a row is found from the position modulo the span count, which assumes every item spans one
 * column.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dividers between the cells of a grid: on the right of each cell but the last in its row, and
 * under each cell; the width is the adapter's item spacing (1px when none is given).
 */
public class GridDividerDecoration extends BaseItemDecoration {

    private final Paint gridPaint = new Paint();

    protected GridDividerDecoration(BaseItemDecoration.Builder builder) {
        super(builder);
        gridPaint.setColor(builder.color);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    protected Rect getDividerBound(RecyclerView recyclerView, View child, int adapterPosition) {
        int size = spaceProvider.getSizeAt(adapterPosition);
        return new Rect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position) {
        int size = spaceProvider.getSizeAt(position);
        outRect.set(0, 0, size, size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int size = spaceProvider.getSizeAt(position);
        int spans = spanCount(parent);
        // Example: with 3 spans, positions 2, 5 and 8 end a row ((position+1)%3 == 0) and get no
        // right gap. Without a GridLayoutManager the span count is 1, so every item ends a row and
        // only bottom gaps remain.
        boolean lastInRow = spans <= 1 || (position + 1) % spans == 0;
        outRect.set(0, 0, lastInRow ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int size = spaceProvider.getSizeAt(position);
            int spans = spanCount(parent);
            boolean lastInRow = spans <= 1 || (position + 1) % spans == 0;
            int rightSize = lastInRow ? 0 : size;
            // The bottom strip is extended by the right gap so that it also fills the corner
            // square where a cell's right and bottom gaps meet. For example, a 100px-wide cell
            // with a spacing of 2 gets a bottom bar 102px wide.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + rightSize, child.getBottom() + size, gridPaint);
            if (!lastInRow) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), gridPaint);
            }
        }
    }

    public static class DividerBuilder extends BaseItemDecoration.Builder<DividerBuilder> {

        public DividerBuilder(Context context) {
            super(context);
        }

        public GridDividerDecoration build() {
            validate();
            return new GridDividerDecoration(this);
        }
    }
}
