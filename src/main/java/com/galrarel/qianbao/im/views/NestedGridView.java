/*
 * A GridView whose measured height covers all of its rows, so it can sit inside a scrolling parent
 * without needing its own scrolling.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Allows to put GridView in ScrollView or other GridView
 */
public class NestedGridView extends GridView {
    public NestedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedGridView(Context context) {
        super(context);
    }

    /**
     * Be greedy. Do not support wrap_content.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the remaining
        // 30. Integer.MAX_VALUE >> 2 is the largest such size, and AT_MOST with it lets the grid
        // take the full height of its content.
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
