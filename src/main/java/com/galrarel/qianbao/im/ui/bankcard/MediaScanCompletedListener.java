package com.galrarel.qianbao.im.ui.bankcard;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * task
     */
    final UploadAuthPhotoActivity.ScanTask task;
    /**
     * path
     */
    final String path;

    /**
     * 监听
     * @param task 监听
     * @param path 监听
     */
    MediaScanCompletedListener(UploadAuthPhotoActivity.ScanTask task, String path) {
        this.task = task;
        this.path = path;
    }

    /**
     * 监听
     * @param stringPath stringPath
     * @param uri uri
     */
    @Override
    public void onScanCompleted(String stringPath, Uri uri) {
        // The originally requested path is passed along with the scanner's reported path, since
        // the two may differ.
        task.publishProgress(path, stringPath);
    }
}
