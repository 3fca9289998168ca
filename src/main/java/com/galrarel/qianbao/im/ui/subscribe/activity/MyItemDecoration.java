/*
 * Draws a divider taken from the theme's listDivider attribute next to each visible child of a
 * RecyclerView, and reserves matching space in getItemOffsets. The orientation, checked in
 * setOrientation, picks both the drawing routine and the offset: a vertical list gets a line under
 * each item, a horizontal list a line to the right of each item.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.im.utils.LogX;

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    private Drawable mDivider;
    /**
     * Attribute array passed to obtainStyledAttributes; index 0 in the constructor refers to its
     * only entry.
     */
    public static final  int[] ATRRS = new int[]{android.R.attr.listDivider};
    public static final  int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final  int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private int mOrientation;

    /**
     * The TypedArray is recycled right after the drawable is read, and setOrientation then rejects
     * any value other than the two list constants with an IllegalArgumentException.
     */
    public MyItemDecoration(Context context,int orientation) {
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(ATRRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Items placed side by side need vertical separators, and items stacked vertically need
        // horizontal ones; setOrientation guarantees the else branch means a vertical list.
        if (mOrientation == HORIZONTAL_LIST) {
            drawVerticalLine(c, parent, state);
        } else {
            drawHorizontalLine(c, parent, state);
        }
    }

    /**
     * Each line spans the parent's width minus its padding and starts at the child's bottom edge
     * plus its bottom margin. Example: width 1080 with padding 16 on both sides, child bottom 300,
     * margin 0 and divider height 2 give bounds 16, 300, 1064, 302. Each drawn line is also
     * logged.
     */
    public void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
            LogX.getInstance().d("wnw", left+" "+top+" "+right+ "   " + bottom+" "+i);
        }
    }

    /**
     * Mirror of drawHorizontalLine: lines span the padded height and start at each child's right
     * edge plus its right margin, as wide as the divider's intrinsic width.
     */
    public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved where onDraw puts the line: below each item of a vertical list, right
        // of each item of a horizontal one.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
