/*
 * ImageView for the room's floating hearts. setColor makes a new bitmap on each call by drawing
 * the mask heart and then the base heart centred over it through a colour filter, while
 * setDrawable shows a resource unchanged. Both decoded bitmaps and the Paint and Canvas are
 * static, so they are decoded once for all views and every setColor call shares one Canvas and
 * Paint.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;

/**
 * 直播间的动态心型视图(Canvas实现控件视图着色技术)
 *
 */
public class HeartView extends ImageView {
    /**
     * 着色后绘制在中央的心形图
     */
    private static Bitmap baseBitmap;
    /**
     * 作为底图的心形图
     */
    private static Bitmap maskBitmap;
    /**
     * 着色心形图的资源
     */
    private int baseResId = R.drawable.heart0;
    /**
     * 底图的资源
     */
    private int maskResId = R.drawable.heart1;
    /**
     * 绘图画笔
     */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 绘图画布
     */
    private static final Canvas canvas = new Canvas();

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 给当前视图设置Drawable
     * 
     * @param drawableResId 图片资源ID
     */
    public void setDrawable(int drawableResId) {
        // Decodes the resource at full size on every call; nothing here is cached.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), drawableResId);
        Drawable drawable = new BitmapDrawable(this.getResources(), bitmap);
        setImageDrawable(drawable);
    }

    /**
     * 给当前视图设置色彩
     * 
     * @param color 表示整型颜色
     */
    public void setColor(int color) {
        // The first setColor call in the process decodes both resources; later calls on any
        // instance reuse them.
        if (HeartView.baseBitmap == null) {
            HeartView.baseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), baseResId);
        }
        if (HeartView.maskBitmap == null) {
            HeartView.maskBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), maskResId);
        }
        Bitmap blankBitmap = null;
        Bitmap bitmapSrc = HeartView.baseBitmap;
        Bitmap bitmapDst = HeartView.maskBitmap;
        // The output takes the mask's size and the base heart is drawn centred on it; for example,
        // a 100x100 mask and a 60x60 base put the base at offset 20,20.
        blankBitmap = createBlankBitmap(bitmapDst.getWidth(),
                bitmapDst.getHeight());
        if (blankBitmap != null) {
            canvas.setBitmap(blankBitmap);
            // 先绘制底图
            canvas.drawBitmap(bitmapDst, 0, 0, paint);
            // 对即将绘制的心形图设置着色过滤
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            // With the SRC_ATOP filter set just above, the solid colour replaces the base heart's
            // colour but keeps its alpha, so it comes out as a flat tinted heart shape.
            canvas.drawBitmap(bitmapSrc, (bitmapDst.getWidth() - bitmapSrc.getWidth()) / 2.0F,
                    (bitmapDst.getHeight() - bitmapSrc.getHeight()) / 2.0F, paint);
            // 重置过滤条件
            paint.setColorFilter(null);
            // 解除画布与blankBitmap的关联
            canvas.setBitmap(null);
        }
        Drawable drawable = new BitmapDrawable(this.getResources(), blankBitmap);
        this.setImageDrawable(drawable);
    }

    /**
     * 在内存中创建Bitmap
     * 
     * @param width 图片的宽【像素单位】
     * @param height 图片的高【像素单位】
     * @return 创建的Bitmap，内存不足时为null
     */
    private static Bitmap createBlankBitmap(int width, int height) {
        Bitmap bitmap = null;
        // Catching OutOfMemoryError turns a failed allocation into a null return, which setColor
        // checks before drawing.
        try {
            // ARGB_8888 keeps an alpha channel, so transparent areas of the mask stay clear here.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
