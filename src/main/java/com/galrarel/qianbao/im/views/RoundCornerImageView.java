/*
 * Clips the image's drawing to a rounded rectangle. The radius comes from the layout's
 * cornerRadius or from setCornerRadius, and a negative one means half the shorter side.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

/**
 * An image view with rounded corners (the layout's cornerRadius; round, like an avatar, unless
 * given).
 */
public class RoundCornerImageView extends ImageView {

    /**
     * -1 marks that no radius was given.
     */
    private float cornerRadius = -1;
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
            // Without the attribute this yields -1, the automatic radius.
            cornerRadius = a.getDimension(R.styleable.RoundCornerImageView_cornerRadius, -1);
            a.recycle();
        }
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 100x60 view with no radius gets r = 30, so its short sides become half
        // circles; a square view becomes a circle.
        float r = cornerRadius >= 0 ? cornerRadius : Math.min(getWidth(), getHeight()) / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, r, r, Path.Direction.CW);
        // save/restore keeps the clip from reaching drawing done after onDraw.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
