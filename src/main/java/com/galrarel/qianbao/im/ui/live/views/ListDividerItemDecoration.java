/*
 * Draws a one-pixel divider under each visible RecyclerView child except the last, spanning the
 * parent's padded width minus a left inset. getItemOffsets reserves that pixel below every item,
 * so onDraw paints into the gap; any skipPositions entries are child indexes that get no divider.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;

import java.util.List;

/**
 * 列表分隔线样式
 */
public final class ListDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分隔线
     */
    private Drawable divider;
    /**
     * 左边间距
     */
    private int leftInset;
    /**
     * 右边间距
     */
    private int rightInset;
    /**
     * 不需要间隔的位置
     */
    private List<Integer> skipPositions;

    /**
     * 构造方法
     * 
     * @param context
     */
    public ListDividerItemDecoration(Context context) {
        divider = new ColorDrawable(context.getResources().getColor(R.color.live_search_divider));
    }

    /**
     * 设置左间距，右间距归零
     * 
     * @param inset
     */
    public final void setLeftInset(int inset) {
        leftInset = inset;
        // Setting the left inset also clears the right inset, so the divider then runs to the
        // right padding edge.
        rightInset = 0;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        int count = parent.getChildCount();
        // j is the last child index, so with three visible children, dividers go under children 0
        // and 1 only; these are on-screen child indexes, not adapter positions.
        for (int i = 0, j = count - 1; i < j; i++) {
            if (skipPositions != null && skipPositions.contains(i)) {
                continue;
            }
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY makes the divider follow an item while it is being animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            int bottom = top + 1;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }
}
