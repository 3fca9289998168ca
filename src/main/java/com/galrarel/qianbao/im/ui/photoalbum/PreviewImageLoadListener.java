/*
 * Receives one preview page's load results from the image loader and puts them into that page's
 * PhotoView. The activity then schedules the shape-based zoom, using the picture's pixel size.
 * Only the two callbacks that deliver a bitmap or a drawable do anything.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

/** Shows a loaded picture and then adjusts its zoom to the picture's shape. */
final class PreviewImageLoadListener implements com.android.bitmapfun.h {
    final PhotoPreviewActivity activity;
    final PhotoView photoView;

    PreviewImageLoadListener(PhotoPreviewActivity activity, PhotoView photoView) {
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(ImageView imageView, Bitmap bitmap) {
        photoView.setImageBitmap(bitmap);
        // The size passed is the decoded bitmap's, not the view's.
        activity.schedulePhotoViewUpdate(photoView, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public final void a(ImageView imageView) {
    }

    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean fromMemory) {
        photoView.setImageDrawable(drawable);
        // A drawable that is not bitmap-backed, or holds no bitmap, is shown without the zoom
        // adjustment, because no size can be read from it.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            activity.schedulePhotoViewUpdate(photoView, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
