/*
 * Glide target that resizes a loaded bitmap to a size-by-size square without filtering and
 * forwards it to a wrapped target. It serves icons already on disk, so nothing is saved. A null
 * wrapped target or a scaling exception drops the result.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class ScaledBitmapTarget extends SimpleTarget {

    final int size;

    final SimpleTarget target;

    ScaledBitmapTarget(int size, SimpleTarget target) {
        this.size = size;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
            if (this.target != null) {
                this.target.onResourceReady(createScaledBitmap, animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
