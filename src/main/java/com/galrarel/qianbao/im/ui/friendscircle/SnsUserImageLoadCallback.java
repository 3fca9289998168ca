/*
 * An image-loader callback. Both of its two image-delivering methods put the image into the target
 * view and pass the bitmap to the activity to build the blurred background. The other two methods
 * do nothing.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class SnsUserImageLoadCallback implements com.android.bitmapfun.h {
    final SnsUserActivity activity;

    SnsUserImageLoadCallback(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Drawable d, ImageView iv, boolean mov) {
        iv.setImageDrawable(d);
        // The delivered drawable must be a BitmapDrawable; any other Drawable type throws
        // ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        SnsUserActivity.setBlurredBackground(activity, bitmap);
    }

    @Override
    public final void a(ImageView iv, Bitmap bitmap) {
        iv.setImageBitmap(bitmap);
        SnsUserActivity.setBlurredBackground(activity, bitmap);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(ImageView iv) {
    }
}
