/*
 * Drives the widgets of one preview page while its full image loads: a progress bar, an error
 * label, the full-size photo view and a thumbnail view shown in the meantime. Each overload of the
 * loader callback switches which widgets are visible. When real image content arrives, its size
 * goes to the activity so the zoom can be set up.
 */
package com.galrarel.qianbao.im.ui.message;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

final class PreviewImageLoadCallback implements com.android.bitmapfun.h {
    final ChatPicturePreviewActivity.PreviewPagerAdapter holder;
    final ProgressBar progressBar;
    final TextView errorText;
    final PhotoView photoView;
    final PhotoView thumbnailView;

    PreviewImageLoadCallback(ChatPicturePreviewActivity.PreviewPagerAdapter holder, ProgressBar
            progressBar, TextView errorText, PhotoView photoView, PhotoView thumbnailView) {
        this.holder = holder;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.photoView = photoView;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public final void a() {
        // The overload with no arguments shows the spinner and clears any earlier error.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    @Override
    public final void a(ImageView imageView, Bitmap bitmap) {
        photoView.setVisibility(View.VISIBLE);
        thumbnailView.setVisibility(View.GONE);
        photoView.setImageBitmap(bitmap);
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        // The bitmap's pixel size is passed on so the zoom limits fit its shape.
        ChatPicturePreviewActivity.postPhotoUpdate(holder.activity, photoView,
                bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public final void a(ImageView imageView) {
        // The overload taking only an ImageView hides the photo and spinner and shows the failure
        // string.
        photoView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorText.setText(R.string.picture_load_fail);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean placeholder) {
        photoView.setImageDrawable(drawable);
        // The drawable is always drawn, but while the flag marks it as a placeholder the thumbnail
        // stays and no size is posted; this path never changes the spinner.
        if (!placeholder) {
            photoView.setVisibility(View.VISIBLE);
            thumbnailView.setVisibility(View.GONE);
            ChatPicturePreviewActivity.postPhotoUpdate(holder.activity, photoView,
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
