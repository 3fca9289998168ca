/*
 * TextView that, after normal measuring, replaces its measured height with one computed from the
 * screen width. The text's one-line width is divided by the width left after the parent's and its
 * own horizontal padding, rounded up to whole lines and multiplied by one line's height.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 根据屏幕宽度计算文本行数与高度的TextView.
 *
 */
public class CustomTextView extends TextView {
    /**
     * The screen width.
     */
    private float screenWidth = 0.0F;

    public CustomTextView(final Context context, final AttributeSet attrs) {
        // Delegates to the three-argument constructor so that screenWidth is set.
        this(context, attrs, 0);
    }

    public CustomTextView(final Context context, final AttributeSet attrs, final int style) {
        super(context, attrs, style);
        // The context must be an Activity, since the screen width is read from its window manager.
        Activity activity = (Activity) context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a Layout the height from super.onMeasure is kept.
        if (this.getLayout() != null) {
            String text = this.getText().toString();
            float linearLayoutPadding_left = ((LinearLayout) this.getParent()).getPaddingLeft();
            float linearLayoutPadding_right = ((LinearLayout) this.getParent()).getPaddingRight();
            float textViewPadding_left = this.getPaddingLeft();
            float textViewPadding_right = this.getPaddingRight();
            float stringTextWidth = this.getPaint().measureText(text);
            float singleTextHeight =
                    this.getPaint().getFontMetrics().descent - this.getPaint().getFontMetrics().ascent;
            float textWidth =
                    screenWidth - linearLayoutPadding_left - linearLayoutPadding_right - textViewPadding_left
                            - textViewPadding_right;
            // For example, 1000px of text in a 480px space rounds up to 3 lines; with a 20px line
            // height that gives 60px, and the compound top and bottom padding are added to it.
            float textHeight = (int) Math.ceil(stringTextWidth / textWidth) * singleTextHeight;
            textHeight =
                    (int) Math.ceil(textHeight) + this.getCompoundPaddingTop() + this.getCompoundPaddingBottom();
            this.setMeasuredDimension(this.getMeasuredWidth(), (int) textHeight);
        }
    }
}
