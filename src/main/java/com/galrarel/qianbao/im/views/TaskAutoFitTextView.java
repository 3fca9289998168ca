package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An {@link AutoFitTextView} whose text is made to fit a given width ({@link #setMaxShowWidth}),
 * for the reward labels of the task lists.
 */
public class TaskAutoFitTextView extends AutoFitTextView {

    private int maxShowWidth;

    public TaskAutoFitTextView(Context context) {
        super(context);
    }

    public TaskAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxShowWidth(int pixels) {
        maxShowWidth = pixels;
        refitText();
    }

    @Override
    protected int availableWidth() {
        if (maxShowWidth > 0) {
            return maxShowWidth - getPaddingLeft() - getPaddingRight();
        }
        return super.availableWidth();
    }
}
