package com.galrarel.qianbao.im.ui.arbitrament;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ApplyForArbitramentActivity.ImageSaveTask task;
    final String path;
    final int index;

    ScanCompletedListener(ApplyForArbitramentActivity.ImageSaveTask t, String p, int i) {
        this.task = t;
        this.path = p;
        this.index = i;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Sends the original path, the scanned path and the index as strings to the task's
        // progress callback on the UI thread.
        task.publishProgress(new String[] { this.path, path, Integer.toString(index) });
    }
}
