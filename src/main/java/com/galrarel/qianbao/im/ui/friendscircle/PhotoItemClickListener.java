/*
 * Handles taps in the photo grid of PhotoWallUploadActivity. Position 0 is ignored, and each later
 * position maps to photo index position minus one. In multi-select mode it opens
 * PhotoPreviewActivity with the current selection and limits. In single-select mode it returns the
 * tapped photo's URI to the caller and finishes.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.app.Activity;

import com.galrarel.qianbao.im.ui.photoalbum.Photo;
import com.galrarel.qianbao.im.ui.photoalbum.PhotoPreviewActivity;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoWallUploadActivity activity;

    PhotoItemClickListener(PhotoWallUploadActivity photoWallUploadActivity) {
        this.activity = photoWallUploadActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

        // Position 0 is skipped entirely; for example, tapping position 3 previews index 2.
        if (position != 0) {
            if (this.activity.multiSelect) {
                Intent intent = new Intent(this.activity.mContext, PhotoPreviewActivity.class);
                intent.putExtra("max_count", this.activity.maxCount);
                intent.putExtra("index", position - 1);
                intent.putExtra("merchant", this.activity.merchant);
                intent.putParcelableArrayListExtra("select", this.activity.photoAdapter.getSelectedPhotos());
                // The static previewPhotos is cleared before refilling, so it holds only the
                // current adapter's photos.
                PhotoWallUploadActivity.previewPhotos.clear();
                PhotoWallUploadActivity.previewPhotos.addAll(this.activity.photoAdapter.getAllPhotos());
                // Request code 4660 identifies this preview when its result comes back.
                this.activity.startActivityForResult(intent, 4660);
                return;
            }
            Photo photo = (Photo) parent.getAdapter().getItem(position);
            Intent intent = new Intent().putExtra("android.intent.extra.STREAM", photo.getUri());
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
