/*
 * Glide target for the front-card photo. It stores the loaded bitmap on the certification
 * activity, shows it in the front-card view, and then uploads it as image type 1.
 */
package com.galrarel.qianbao.im.ui.live;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

final class FirstImageTarget extends SimpleTarget {
    final LiveCertificationActivity activity;

    FirstImageTarget(LiveCertificationActivity activity) {
        // Asks Glide for a 320 by 215 bitmap.
        super(320, 215);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transistion) {
        // The bitmap is stored before upload because ImageUploadTask reads cardFrontBitmap for
        // type 1.
        Bitmap bitmap = (Bitmap) resource;
        (this.activity).cardFrontBitmap = bitmap;
        (this.activity).cardFrontView.setImageBitmap(bitmap);
        (this.activity).uploadImage(1);
    }
}
