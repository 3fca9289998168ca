package com.galrarel.qianbao.im.ui.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanning window over the camera picture: a square in the middle, the rest dimmed, with a
 * frame around the square.
 */
public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    /** The square the code has to be in, in this view's coordinates. */
    public final Rect getFramingRect() {
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 3;
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    /** Bottom edge of the scanning square; the hint text goes below it. */
    public final int getBottomPosition() {
        return getWidth() == 0 ? 0 : getFramingRect().bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect f = getFramingRect();
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, f.top, maskPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, maskPaint);
        canvas.drawRect(f.right, f.top, w, f.bottom, maskPaint);
        canvas.drawRect(0, f.bottom, w, h, maskPaint);
        canvas.drawRect(f, framePaint);
    }
}
