/*
 * Passes a finished media scan back to an UploadTask of PhotoWallUploadActivity as a string array:
 * the original path, the scanned path and the picture position as text.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final PhotoWallUploadActivity.UploadTask task;
    final String path;
    /**
     * These values are captured at creation, so the callback can tell which picture the scan was
     * for.
     */
    final int position;

    ScanCompletedListener(PhotoWallUploadActivity.UploadTask uploadTask, String path, int position) {
        this.task = uploadTask;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        this.task.publishScanResult(new String[]{this.path, scannedPath, Integer.toString(this.position)});
    }
}
