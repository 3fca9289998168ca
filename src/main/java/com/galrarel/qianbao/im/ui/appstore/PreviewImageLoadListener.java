/*
 * Keeps one preview page's views in step with image loading: a progress bar, an error text, the
 * main PhotoView and a second PhotoView that is hidden once an image is shown. Each overload sets
 * visibility for one outcome. The overloads that show an image pass its size to
 * postPhotoViewUpdate.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

final class PreviewImageLoadListener implements com.android.bitmapfun.h {

    final AppPicturePreviewActivity.PhotoPagerAdapter owner;
    final ProgressBar progressBar;
    final TextView errorText;
    final PhotoView photoView;
    final PhotoView fallbackPhotoView;

    PreviewImageLoadListener(AppPicturePreviewActivity.PhotoPagerAdapter adapter, ProgressBar progressBar, TextView errorText, PhotoView photoView, PhotoView photoView2) {
        this.owner = adapter;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.photoView = photoView;
        this.fallbackPhotoView = photoView2;
    }

    @Override
    public void a() {
        // Shows progress and hides any earlier error text; the photo views are not touched.
        this.progressBar.setVisibility(View.VISIBLE);
        this.errorText.setVisibility(View.GONE);
    }

    @Override
    public void a(ImageView imageView, Bitmap bitmap) {
        // The bitmap must be non-null, because its width and height are read for the size update.
        this.photoView.setVisibility(View.VISIBLE);
        this.fallbackPhotoView.setVisibility(View.GONE);
        this.photoView.setImageBitmap(bitmap);
        this.progressBar.setVisibility(View.GONE);
        this.errorText.setVisibility(View.GONE);
        AppPicturePreviewActivity.postPhotoViewUpdate(this.owner.activity, this.photoView, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void a(ImageView imageView) {
        // Leaves the fallback view's visibility as it was and shows the load-failure string.
        this.photoView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.errorText.setText(R.string.picture_load_fail);
        this.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Drawable d, ImageView v, boolean fromCache) {
        this.photoView.setImageDrawable(d);
        // A drawable that came from the cache is set without changing visibility or posting a size
        // update, so the page keeps the state it already had.
        if (!fromCache) {
            this.photoView.setVisibility(View.VISIBLE);
            this.fallbackPhotoView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.errorText.setVisibility(View.GONE);
            AppPicturePreviewActivity.postPhotoViewUpdate(this.owner.activity, this.photoView, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
    }
}
