/*
 * Keeps one line of text within the view's width by stepping its size down from the last requested
 * size toward a floor of 8sp. The requested size is kept in maxTextSize and every fit starts again
 * from it, so shorter text or a wider view lets the text grow back. Changes to the text, to the
 * width and to the requested size all run the same fit.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text view that makes its text smaller, down to a minimum, until it fits its width.
 */
public class AutoFitTextView extends TextView {

    private float maxTextSize;
    private float minTextSize;
    private final Paint testPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    /** The width the text has to fit in, in pixels (0: the view's own width). */
    protected int availableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Trial sizes go on a copy of the view's paint, 1px at a time: starting at 40px with 250px of
     * room, text about 300px wide at 40px stops near 33px.
     */
    protected void refitText() {
        int width = availableWidth();
        // The width is 0 before the first layout; onSizeChanged runs the fit again once the width
        // is known.
        if (width <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        while (size > minTextSize && testPaint.measureText(text) > width) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        // Calls the superclass directly so maxTextSize keeps the requested size rather than the
        // fitted one.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // maxTextSize is still 0 until the constructor body sets it, so calls that come earlier
        // are skipped.
        if (maxTextSize > 0) {
            refitText();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText();
        }
    }
}
