/*
 * Glide target for the reverse-card photo. It stores the loaded bitmap on the certification
 * activity, shows it in the reverse-card view, and then uploads it as image type 2.
 */
package com.galrarel.qianbao.im.ui.live;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

final class SecondImageTarget extends SimpleTarget {
    final LiveCertificationActivity activity;

    SecondImageTarget(LiveCertificationActivity activity) {
        // Asks Glide for a 320 by 215 bitmap.
        super(320, 215);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transistion) {
        // The bitmap is stored before upload because ImageUploadTask reads cardReverseBitmap for
        // type 2.
        Bitmap bitmap = (Bitmap) resource;
        (this.activity).cardReverseBitmap = bitmap;
        (this.activity).cardReverseView.setImageBitmap(bitmap);
        (this.activity).uploadImage(2);
    }
}
