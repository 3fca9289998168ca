/*
 * Draws a grid of thin lines: getItemOffsets leaves a gap right of every cell but the last in its
 * row and below every cell, and onDraw paints into those gaps. Both find a cell's column only from
 * its adapter position and the span count, treating each item as one column wide.
 */
package com.galrarel.qianbao.im.views.recycleview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grid lines between the cells of a discovery grid: a line right of each cell that isn't
 * last in its row and below each cell.
 */
public class DiscoveryItemDecoration extends RecyclerView.ItemDecoration {

    private final int lineWidth;
    private final Paint paint = new Paint();

    public DiscoveryItemDecoration(Context context) {
        // About half a dp, at least one pixel: density 3 gives round(1.5) = 2; density 1 gives 1;
        // 0.75 rounds to 0 and is raised to 1.
        lineWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(0xFFE5E5E5);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every cell is last in its row and gets
        // only the line below.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int span = spanCount(parent);
        // With 3 columns, positions 2, 5 and 8 end rows; a view with no adapter position (-1) is
        // never treated as last.
        boolean lastInRow = position >= 0 && (position + 1) % span == 0;
        outRect.set(0, 0, lastInRow ? 0 : lineWidth, lineWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int span = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The bottom line runs lineWidth past the right edge so it also fills the corner where
            // it meets the vertical line.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + lineWidth, child.getBottom() + lineWidth, paint);
            if (position >= 0 && (position + 1) % span != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + lineWidth, child.getBottom(), paint);
            }
        }
    }
}
