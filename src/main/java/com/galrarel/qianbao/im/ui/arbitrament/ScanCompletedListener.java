/*
 * Hands a finished media scan back to the image save task, reporting the saved path, the scanned
 * path and the picture index as progress strings.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ApplyForArbitramentActivity.ImageSaveTask task;
    final String path;
    final int index;

    ScanCompletedListener(ApplyForArbitramentActivity.ImageSaveTask task, String path, int index) {
        this.task = task;
        this.path = path;
        this.index = index;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Both paths are sent. this.path is the one given at construction, and path is the one the
        // scanner reports.
        task.publishProgress(new String[] { this.path, path, Integer.toString(index) });
    }
}
