/*
 * Minimal Glide target that shows a loaded bitmap in the ImageView without saving it.
 * loadPresentIcon uses it when the icon file is already stored locally.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class ViewBitmapTarget extends SimpleTarget {

    final ImageView imageView;

    ViewBitmapTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        this.imageView.setImageBitmap((Bitmap) resource);
    }
}
