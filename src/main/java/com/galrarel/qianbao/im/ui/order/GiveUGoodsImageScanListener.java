/*
 * Called when the media scanner finishes a file for the return screen, and forwards the original
 * path, the scanned path and the picture's index to the scan task as one string array.
 */
package com.galrarel.qianbao.im.ui.order;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class GiveUGoodsImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final String path;
    final int index;
    final GiveUGoodsActivity.ImageScanTask task;

    GiveUGoodsImageScanListener(GiveUGoodsActivity.ImageScanTask task, String path, int index) {
        this.task = task;
        this.path = path;
        this.index = index;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        // The index is sent as a decimal string, for example 1 becomes "1", so the receiver has to
        // parse it back to an int.
        this.task.publishProgress(new String[]{this.path, scannedPath, Integer.toString(this.index)});
    }
}
