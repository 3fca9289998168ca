/*
 * Shows a horizontal row of picture views: setPicViews drops whatever the row held and adds the
 * given views in list order, each as a fixed square with a gap on its right.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of equal picture cells (the chosen pictures, then an "add" cell).
 */
public class GoodsPicContainer extends LinearLayout {

    /**
     * Makes the cells: one per picture, and the "add" cell.
     */
    public interface ViewAdapter {
        View getItemView(int position, View convertView);

        View decorateDefaultView(View convertView);
    }

    public GoodsPicContainer(Context context) {
        this(context, null);
    }

    public GoodsPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPicViews(List<View> views) {
        removeAllViews();
        // Sizes are dp turned into pixels and truncated; at density 2.0 a cell is 160 px square
        // with a 16 px gap.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (View view : views) {
            // A view that still sits in another parent is detached first, since Android refuses to
            // add a child that already has a parent.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = margin;
            addView(view, lp);
        }
    }
}
