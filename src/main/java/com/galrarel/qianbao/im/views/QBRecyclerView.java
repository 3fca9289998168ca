/*
 * A RecyclerView that measures to the full height of its content, so it can sit inside a
 * ScrollView or another scrolling view.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Allows to put RecyclerView in ScrollView or other scrolling views
 */
public class QBRecyclerView extends RecyclerView {
    public QBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QBRecyclerView(Context context) {
        super(context);
    }

    /**
     * Be greedy. Do not support wrap_content.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by AT_MOST with the largest size that fits beside
        // MeasureSpec's two mode bits, so the view takes the whole height of its content.
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
