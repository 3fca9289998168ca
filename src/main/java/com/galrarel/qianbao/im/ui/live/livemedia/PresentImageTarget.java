/*
 * Glide bitmap target for a present's large image fetched from its remote URL. The bitmap is saved
 * through PresentStorage.savePresentImage, then shown in the ImageView, so
 * GiftImageLoader.loadPresentImage can find a local file next time.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

final class PresentImageTarget extends SimpleTarget {

    final Context context;

    final PresentEntity entity;

    final ImageView imageView;

    PresentImageTarget(Context context, PresentEntity presentEntity, ImageView imageView) {
        this.context = context;
        this.entity = presentEntity;
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        Bitmap bitmap = (Bitmap) resource;
        PresentStorage.savePresentImage(this.context, bitmap, this.entity);
        this.imageView.setImageBitmap(bitmap);
    }
}
