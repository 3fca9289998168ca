/*
 * Keeps a LinearLayout at a set width-to-height ratio by rewriting the measure specs before normal
 * measuring. One side comes from the parent's spec and the other is derived from the ratio. Styled
 * attributes choose the fixed side and the ratio, which default to width and 1.0, and
 * setAspectRatio changes the ratio for later measure passes.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;

public class FixedAspectRatioLinearLayout extends LinearLayout {

    private static final float DEFAULT_ASPECT_RATIO = 1.0f;

    private static final int FIX_WIDTH = 0;
    private static final int FIX_HEIGHT = 1;

    private float mAspectRatio = DEFAULT_ASPECT_RATIO;
    private int mOrientation = FIX_WIDTH;

    public FixedAspectRatioLinearLayout(Context context) {
        this(context, null);
    }

    public FixedAspectRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FixedAspectRatioLinearLayout);
        // index 0: orientation to fix, index 1: aspect ratio
        this.mOrientation = a.getInt(0, FIX_WIDTH);
        this.mAspectRatio = a.getFloat(1, DEFAULT_ASPECT_RATIO);
        a.recycle();
        // Marks the layout as drawing nothing itself, so the framework can skip its own draw step
        // while the children still draw.
        setWillNotDraw(true);
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        float height = 0;
        // A ratio of zero or less skips the resizing and passes the parent's specs through
        // unchanged.
        if (mAspectRatio > 0) {
            switch (mOrientation) {
                case FIX_WIDTH: {
                    // For example, a width spec of 300 with ratio 1.5 gives height 200. With
                    // FIX_HEIGHT, a height of 200 gives width 300.
                    width = MeasureSpec.getSize(widthMeasureSpec);
                    height = width / mAspectRatio;
                }
                break;
                case FIX_HEIGHT: {
                    height = MeasureSpec.getSize(heightMeasureSpec);
                    width = height * mAspectRatio;
                }
                break;
                // Any other orientation value leaves both sizes at 0, so both specs become exactly
                // 0.
                default:
                    break;
            }
            // The int cast truncates, so a width of 100 with ratio 3 gives height 33. EXACTLY
            // makes these the final sizes whatever mode the parent gave.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
