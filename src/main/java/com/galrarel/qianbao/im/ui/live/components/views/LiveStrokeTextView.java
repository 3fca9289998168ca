/*
 * Text view that outlines its text with a second TextView built from the same attributes, whose
 * paint strokes a 1 dp white outline. That view copies this one's text, layout params, measure
 * specs and bounds. It is drawn first, so the normal text fills over it.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

public class LiveStrokeTextView extends TextView {

    /**
     * Driven only through this view's callbacks, which measure, lay out and draw it.
     */
    private TextView strokeView = null;

    public LiveStrokeTextView(Context ctx) {
        super(ctx);
        strokeView = new TextView(ctx);
        setupStroke();
    }

    public LiveStrokeTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        strokeView = new TextView(ctx, attrs);
        setupStroke();
    }

    public LiveStrokeTextView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        strokeView = new TextView(ctx, attrs, defStyle);
        setupStroke();
    }

    private void setupStroke() {
        TextPaint strokePaint = strokeView.getPaint();
        strokePaint.setStrokeWidth(DisplayMetricsUtils.dp2px(1));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(Color.WHITE);
        // Gravity is copied once, at construction; later setGravity calls on this view are not
        // passed on.
        strokeView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence s = strokeView.getText();
        // The text is synced while measuring. When it has changed, a redraw is posted so the
        // outline matches the new text.
        if (s == null || !s.equals(this.getText())) {
            strokeView.setText(getText());
            this.postInvalidate();

        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Using this view's own bounds gives the outline view the same width and height.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

}
