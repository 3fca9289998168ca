/*
 * An image view whose background acts as an alpha mask over the image. draw opens an offscreen
 * alpha layer. onDraw paints the image stretched to the measured size, then the background with a
 * DST_IN Xfermode, so only image pixels under opaque background pixels remain, and then an
 * unmasked foreground on top. The foreground is held in this class rather than in View, and its
 * drawable callback is attached only while the view is in a window.
 */
package com.galrarel.qianbao.im.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.android.bitmapfun.RecyclingImageView;

public class MaskedImageView extends RecyclingImageView {
    

    private Drawable foregroundDrawable;
    private PorterDuffXfermode xfermode;
    
    public MaskedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        initMask();
    }

    public MaskedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initMask();

    }

    public MaskedImageView(Context context) {
        super(context);
        init();
        initMask();
    }
    
    private void initMask(){
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }
    
    @SuppressLint("NewApi")
    private void init(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }else{
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE , null);
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the scale type and image matrix do not apply and the
        // drawable is stretched to the full measured size.
        Drawable d = getDrawable();  
        if (d != null)  {  
            d.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            d.draw(canvas);              
        } 
        Drawable bgDrawable = getBackground();
        // The mask mode is put on the drawable's own paint only when it has none, so a mode
        // already there is kept and later draws reuse it.
        if (bgDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) bgDrawable;
            if (bitmapDrawable.getPaint().getXfermode() == null) {
                bitmapDrawable.getPaint().setXfermode(xfermode);
            }
        } else if (bgDrawable instanceof NinePatchDrawable ) {
            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable)bgDrawable;
            if (ninePatchDrawable.getPaint().getXfermode() == null) {
                ninePatchDrawable.getPaint().setXfermode(xfermode);
            }
        }
        // The background, when present, is drawn after the image so it masks the image
        // instead of lying under it.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
        // Drawn after the mask, so the foreground itself is not masked.
        Drawable foDrawable = getForeground();
        if (foDrawable != null) {
            foDrawable.setBounds(0, 0, getRight() - getLeft(), getBottom() - getTop());
            /* If we have a foreground. We need to offset
               the canvas to account for scrolling */
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();
            // Tests both scroll offsets for zero at once; otherwise the canvas is shifted by the
            // scroll for the foreground and shifted back, so later drawing is not offset.
            if ((scrollX | scrollY) == 0) {
                foDrawable.draw(canvas);
            } else {
                canvas.translate(scrollX, scrollY);
                foDrawable.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
            }
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        // Draws into an offscreen alpha layer so DST_IN masks only this view's pixels, not
        // whatever lies beneath; the restore merges the layer back onto the canvas.
        canvas.saveLayerAlpha(0, 0, getMeasuredWidth(), getMeasuredHeight(), 255, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG); 
        super.draw(canvas);              
        canvas.restore();
    }
    
    @Override
    public Drawable getForeground() {
        return foregroundDrawable;
    }
    
    public void setForegroundResource(int resId) {
        Drawable d = getContext().getResources().getDrawable(resId);
        setForegroundDrawable(d);
    }

    /**
     * The argument must not be null. Hooking the callback lets the drawable invalidate this view,
     * and its visibility follows the view's.
     */
    public void setForegroundDrawable(Drawable foregroundDrawable) {
        foregroundDrawable.setCallback(this);
        foregroundDrawable.setVisible(getVisibility() == VISIBLE, false);
        this.foregroundDrawable = foregroundDrawable;
        requestLayout();
        invalidate();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (foregroundDrawable != null) {
            foregroundDrawable.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detach the foreground is kept but no longer calls back into this view; it is
        // hooked up again on attach.
        if (foregroundDrawable != null) {
            foregroundDrawable.setCallback(null);
        }
        super.onDetachedFromWindow();
    }

}
