// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Load callback: a() when a load starts, a(view, bitmap) on a memory-cache hit, a(drawable, view, fromCache) when loaded, a(view) on failure. */
public interface h {
    default void a() {
    }

    default void a(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    default void a(Drawable drawable, ImageView imageView, boolean fromCache) {
        imageView.setImageDrawable(drawable);
    }

    default void a(ImageView imageView) {
    }
}
