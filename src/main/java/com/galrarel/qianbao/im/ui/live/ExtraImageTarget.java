/*
 * Glide target for the hold-card photo. It stores the loaded bitmap on the certification activity,
 * shows it in the hold-card view, and then uploads it as image type 3.
 */
package com.galrarel.qianbao.im.ui.live;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

final class ExtraImageTarget extends SimpleTarget {
    final LiveCertificationActivity activity;

    ExtraImageTarget(LiveCertificationActivity activity) {
        // Asks Glide for a 320 by 215 bitmap.
        super(320, 215);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transistion) {
        // The bitmap is stored before upload because ImageUploadTask reads holdCardBitmap for
        // every type other than 1 and 2.
        Bitmap bitmap = (Bitmap) resource;
        (this.activity).holdCardBitmap = bitmap;
        (this.activity).holdCardView.setImageBitmap(bitmap);
        (this.activity).uploadImage(3);
    }
}
