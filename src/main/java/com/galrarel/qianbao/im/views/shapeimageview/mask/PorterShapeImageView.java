/*
 * Shows the image only inside a shape drawable: the image is drawn into an offscreen layer, and
 * the shape, drawn into a bitmap of the view's size, is laid over it with DST_IN so only pixels
 * under the shape's opaque parts stay. The shape comes from the siShape attribute or from
 * setShape.
 */
package com.galrarel.qianbao.im.views.shapeimageview.mask;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

/**
 * An image view drawn through a mask shape (the layout's siShape drawable, e.g. a chat bubble):
 * only the picture inside the shape shows.
 */
public class PorterShapeImageView extends ImageView {

    private Drawable shape;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PorterShapeImageView(Context context) {
        this(context, null);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PorterShapeImageView);
            shape = a.getDrawable(R.styleable.PorterShapeImageView_siShape);
            a.recycle();
        }
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setShape(Drawable shape) {
        this.shape = shape;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Without a shape, or before the view has a size (a zero-sized bitmap can't be made), the
        // image is drawn unmasked.
        if (shape == null || w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The layer confines DST_IN to the image; drawn straight onto the canvas, the mask would
        // also cut away whatever lies behind the view.
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        shape.setBounds(0, 0, w, h);
        shape.draw(maskCanvas);
        // DST_IN keeps the layer's pixels scaled by the mask's alpha, so transparent parts of the
        // shape clear the image there.
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
        // A new mask bitmap is made each frame and freed once the layer has been composited back.
        mask.recycle();
    }
}
