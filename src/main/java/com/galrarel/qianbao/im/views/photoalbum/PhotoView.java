/*
 * An ImageView that hands zoom, pan, tap and long-press handling to a PhotoViewAttacher created in
 * its constructor, and passes the scale setters, getScale and zoomTo straight through to it. Each
 * way of setting a new image calls the attacher's update, so the new picture is fitted again and
 * any earlier zoom is dropped. The scale type stays MATRIX whatever a caller asks for.
 */
package com.galrarel.qianbao.im.views.photoalbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that can be zoomed and panned by touch (see {@link PhotoViewAttacher}).
 */
public class PhotoView extends ImageView {

    /**
     * Assigned only after the ImageView constructor returns, so it is still null in any override
     * that the superclass constructor calls.
     */
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    /**
     * The attacher takes the view's touch listener, so long presses come from its gesture
     * detector; before the attacher exists the listener goes to the plain view instead.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        if (attacher != null) {
            attacher.setOnLongClickListener(listener);
        } else {
            super.setOnLongClickListener(listener);
        }
    }

    /**
     * Scales are factors over the fitted picture; the values are stored as given, so callers keep
     * min ≤ mid ≤ max.
     */
    public void setMinScale(float scale) {
        attacher.setMinScale(scale);
    }

    public void setMidScale(float scale) {
        attacher.setMidScale(scale);
    }

    public void setMaxScale(float scale) {
        attacher.setMaxScale(scale);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void zoomTo(float scale, float focalX, float focalY, boolean animate) {
        attacher.zoomTo(scale, focalX, focalY, animate);
    }

    /**
     * Refitting here makes every new drawable start unzoomed; the null check covers calls made
     * during construction.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The attacher draws through the image matrix.
        super.setScaleType(ScaleType.MATRIX);
    }
}
