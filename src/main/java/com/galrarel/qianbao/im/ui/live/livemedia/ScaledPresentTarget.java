/*
 * Glide target for present icons fetched from the network. It resizes the bitmap to a size-by-size
 * square for the wrapped target. It also saves the icon through PresentStorage so later loads use
 * the local file.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

final class ScaledPresentTarget extends SimpleTarget {

    final int size;

    final Context context;

    final PresentEntity entity;

    final SimpleTarget target;

    ScaledPresentTarget(int size, Context context, PresentEntity presentEntity, SimpleTarget target) {
        this.size = size;
        this.context = context;
        this.entity = presentEntity;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
            // The original, unscaled bitmap is what gets saved, while only the forwarded copy is
            // scaled. If scaling throws, nothing is saved or forwarded.
            PresentStorage.savePresentIcon(this.context, bitmap, this.entity);
            if (this.target != null) {
                this.target.onResourceReady(createScaledBitmap, animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
