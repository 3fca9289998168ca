// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView for images of the loader: optionally round (circle), with rounded corners, or kept square. */
public class RecyclingImageView extends ImageView {
    private boolean round;
    private boolean forceSquare;
    private float radius;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the image clipped to a circle. */
    public void setRound(boolean round) {
        this.round = round;
        invalidate();
    }

    /** Makes the view as high as it is wide. */
    public void setForceSquare(boolean forceSquare) {
        this.forceSquare = forceSquare;
        requestLayout();
    }

    /** Rounds the corners by this radius (px). */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (forceSquare) setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (round || radius > 0) {
            clip.reset();
            bounds.set(0, 0, getWidth(), getHeight());
            if (round) {
                clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            } else {
                clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            }
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
