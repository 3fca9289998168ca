package com.galrarel.qianbao.im.ui.friendscircle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.bitmapfun.h;

/**
 * 朋友圈头部 - 图片加载监听器。
 * <p/>
 * <ul>
 *   <li>{@link #a(ImageView, Bitmap)} - 设置 bitmap 并回调 {@link SnsDetailHeaderView#layoutPicture}。</li>
 *   <li>{@link #a(Drawable, ImageView, boolean)} - Drawable 版，同样处理。</li>
 *   <li>其他回调方法均为空实现。</li>
 * </ul>
 */
final class SnsHeaderImageLoadListener implements h {
    final SnsDetailHeaderView headerView;
    // 传给 layoutPicture 的位置参数
    final int position;

    SnsHeaderImageLoadListener(SnsDetailHeaderView headerView, int position) {
        this.headerView = headerView;
        this.position = position;
    }

    @Override
    public final void a() {
        // 不处理
    }

    @Override
    public final void a(ImageView imageView) {
        // 不处理
    }

    /**
     * The image is set before layoutPicture is called. The view's tag must be an Integer, or
     * unboxing throws.
     */
    @Override
    public final void a(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        SnsDetailHeaderView.layoutPicture(headerView, imageView, bitmap,
                (Integer) imageView.getTag(), position);
    }

    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean fromDisk) {
        imageView.setImageDrawable(drawable);
        // This cast assumes the loader always delivers a BitmapDrawable; any other Drawable type
        // throws ClassCastException.
        Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
        SnsDetailHeaderView.layoutPicture(headerView, imageView, bmp,
                (Integer) imageView.getTag(), position);
    }
}
