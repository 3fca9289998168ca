/*
 * Draws the theme's listDivider drawable after each child of a RecyclerView and reserves matching
 * space for it. getItemOffsets adds the divider's intrinsic width or height to each item's right
 * or bottom offset, and onDraw paints the drawable into that gap. The constructor sets the
 * orientation to vertical and nothing changes it afterwards, so only the vertical branches run.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.im.utils.LogX;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] DIVIDER_ATTRS = new int[] {android.R.attr.listDivider};

	private Drawable divider;
    
    private int orientation;
	
	private Context context;

    public DividerItemDecoration(Context context) {
        this.context = context;
        // The styled attribute array is read for the divider and recycled at once, as TypedArray
        // requires.
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        orientation = LinearLayoutManager.VERTICAL;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each horizontal divider starts past the child's right margin and spans the
                // parent's padded height.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Vertical dividers span the padded width and sit just below each child's bottom
                // margin, in the strip getItemOffsets reserved. For example, a child ending at 300
                // with margin 0 and a 2px divider gets the strip from 300 to 302.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
				LogX.getInstance().d("wnw", left+" "+top+" "+right+"   "+bottom+" "+i);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

}
