/*
 * Draws a filled divider after each item of a RecyclerView, sized per position by the
 * spaceProvider that BaseItemDecoration sets up. For a plain horizontal LinearLayoutManager the
 * divider and the reserved space go to the right of each item; for vertical lists and grids they
 * go underneath. getItemOffsets reserves the space and getDividerBound places the drawn rectangle
 * inside that same space, so a change to one must be made to the other too.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider under each item of a vertical list, as high as the adapter's item spacing (1px when
 * none is given), in the builder's colour.
 */
public class DividerDecoration extends BaseItemDecoration {

    protected DividerDecoration(BaseItemDecoration.Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBound(RecyclerView recyclerView, View child, int adapterPosition) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (horizontal(recyclerView)) {
            // Adding the margin and the translation keeps the divider with an item that is moving.
            // For example, a child ending at x=200 with rightMargin 4 and a spacing of 3 gets a
            // divider from 204 to 207.
            int left = child.getRight() + lp.rightMargin + (int) child.getTranslationX();
            return new Rect(left, recyclerView.getPaddingTop(), left + spaceProvider.getSizeAt(adapterPosition),
                    recyclerView.getHeight() - recyclerView.getPaddingBottom());
        }
        int top = child.getBottom() + lp.bottomMargin + (int) child.getTranslationY();
        return new Rect(recyclerView.getPaddingLeft(), top, recyclerView.getWidth() - recyclerView.getPaddingRight(),
                top + spaceProvider.getSizeAt(adapterPosition));
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position) {
        outRect.set(0, 0, 0, spaceProvider.getSizeAt(position));
    }

    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it is excluded by name; grids
        // always get their dividers below the items.
        return lm instanceof LinearLayoutManager && !(lm instanceof GridLayoutManager)
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (horizontal(parent)) {
            // A horizontal list keeps the space to the right of each item instead.
            outRect.set(0, 0, outRect.bottom, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    public static class DividerBuilder extends BaseItemDecoration.Builder<DividerBuilder> {

        public DividerBuilder(Context context) {
            super(context);
        }

        public DividerDecoration build() {
            validate();
            return new DividerDecoration(this);
        }
    }
}
