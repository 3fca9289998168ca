/*
 * Called when the media scanner finishes a file for the refund-only screen, and forwards the
 * original path, the scanned path and the picture's index to the scan task as one string array.
 */
package com.galrarel.qianbao.im.ui.order;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class GiveMeMoneyImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final int index;
    final GiveMeMoneyActivity.ImageScanTask task;
    final String path;

    GiveMeMoneyImageScanListener(GiveMeMoneyActivity.ImageScanTask task, String path, int index) {
        this.task = task;
        this.path = path;
        this.index = index;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        // The index travels as a decimal string, for example 2 becomes "2", so the receiver must
        // parse it back.
        this.task.publishProgress(new String[]{this.path, scannedPath, Integer.toString(this.index)});
    }
}
