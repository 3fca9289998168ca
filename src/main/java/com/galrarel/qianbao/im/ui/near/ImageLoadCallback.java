/*
 * Image load callback used by NearPeopleCardAdapter for card avatars; it puts a delivered drawable
 * or bitmap straight into the target ImageView, and its other two callbacks have empty bodies.
 */
package com.galrarel.qianbao.im.ui.near;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageLoadCallback implements com.android.bitmapfun.h {

    final NearPeopleCardAdapter adapter;

    ImageLoadCallback(NearPeopleCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(Drawable drawable, ImageView imageView,
            boolean fromCache) {

        // The fromCache flag is ignored, so cached and freshly loaded drawables are shown the same
        // way.
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final void a(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void a(ImageView imageView) {

    }

    @Override
    public final void a() {

    }
}
