/*
 * Mirrors multipart upload progress onto a progress bar, setting the transferred byte count as
 * progress and the total as maximum on each callback.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.ProgressBar;

final class UploadProgressListener implements com.android.volley.toolbox.MultipartRequest.ProgressListener {
    final PhotoWallUploadActivity activity;
    final ProgressBar progressBar;

    UploadProgressListener(PhotoWallUploadActivity photoWallUploadActivity, ProgressBar progressBar) {
        this.activity = photoWallUploadActivity;
        this.progressBar = progressBar;
    }

    @Override
    public final void transferred(long transferred, long total) {
        // The long counts are cast to int, which keeps only the low 32 bits for sizes above about
        // 2 GB.
        this.progressBar.setProgress((int) transferred);
        this.progressBar.setMax((int) total);
    }
}
