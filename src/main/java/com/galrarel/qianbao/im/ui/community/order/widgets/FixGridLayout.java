/*
 * Lays out children left to right in rows, wrapping when the next child would pass the width, with
 * horizontalSpacing before each child and verticalSpacing above each row. The constructors that
 * take attributes load both spacings from XML. onMeasure counts rows to size the layout, and
 * onLayout repeats the same running-width rule to place the children, so the two methods must stay
 * in step.
 */
package com.galrarel.qianbao.im.ui.community.order.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;

public class FixGridLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FixGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Each spacing keeps its current value when its attribute is absent, which is 0 during
        // construction. recycle comes after the reads because the array can't be used once it is
        // released.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixGridLayout, 0, 0);
        horizontalSpacing = a.getDimensionPixelSize(1, horizontalSpacing);
        verticalSpacing = a.getDimensionPixelSize(0, verticalSpacing);
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int containerWidth = r - l;
        // 垂直方向 第一行的位置
        int v_first = 1;
        int v_second = 0;
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // v_second is the right edge of the current child. With width 300, child width 80 and
            // spacing 20, the edges 100, 200 and 300 fit; the fourth child gives 400 > 300, so it
            // wraps to 100 on row 2.
            v_second = v_second + horizontalSpacing + childWidth;
            if (v_second > containerWidth) {
                v_second = childWidth + horizontalSpacing;
                v_first = v_first + 1;
            }

            // The bottom edge is the row number times (child height + spacing). With height 40 and
            // spacing 10, row 1 spans 10–50 and row 2 spans 60–100.
            int v_fourth = (childHeight + verticalSpacing) * v_first;
            child.layout(v_second - childWidth, v_fourth - childHeight, v_second, v_fourth);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 现在的宽度
        int block_v = 0;
        int f_v = 1;
        int childCount = getChildCount();

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // A spec of 0 is unspecified mode with size 0, so each child reports the size it wants
            // regardless of this layout.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            block_v = block_v + childWidth + horizontalSpacing;
            if (block_v > (widthSize)) {
                f_v = f_v + 1;
                block_v = childWidth + horizontalSpacing;
            }
            // The height is recomputed for each child from the row count and that child's height.
            // With no children it stays 0.
            heightSize = f_v * (childHeight + verticalSpacing);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

}
