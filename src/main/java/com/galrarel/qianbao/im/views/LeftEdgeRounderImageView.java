/*
 * Clips the image's drawing to its bounds with the two left corners rounded; setRound stores the
 * radius and redraws, and onDraw rebuilds the clip path at the current size each time.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose two left corners are rounded by {@link #setRound} pixels.
 */
public class LeftEdgeRounderImageView extends ImageView {

    private int round;
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public LeftEdgeRounderImageView(Context context) {
        super(context);
    }

    public LeftEdgeRounderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRound(int round) {
        this.round = round;
        invalidate();
    }

    public int getRound() {
        return round;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less skips clipping, and the image is drawn as a plain ImageView.
        if (round > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clip.reset();
            // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the left corners are rounded.
            clip.addRoundRect(rect, new float[]{round, round, 0, 0, 0, 0, round, round}, Path.Direction.CW);
            // save/restore limits the clip to the image drawing.
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
