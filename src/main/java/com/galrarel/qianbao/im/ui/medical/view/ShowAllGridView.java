/*
 * A GridView that reports the full height of all its rows instead of a scrolling viewport, so
 * every item is laid out at once.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 继承一个完完全全显示Gridview中的所有数据
 */
public class ShowAllGridView extends GridView {

    public ShowAllGridView(Context context) {
        super(context);
    }
    
    public ShowAllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ShowAllGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can hold. Under AT_MOST, GridView measures the total height of its rows.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
