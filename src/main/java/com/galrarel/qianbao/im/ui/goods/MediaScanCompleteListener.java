/*
 * Media scan callback that forwards each finished scan to MediaScanTask.publishProgress as three
 * strings: the file path it was built with, the path the scanner reports, and the index as text,
 * so index 2 becomes "2".
 */
package com.galrarel.qianbao.im.ui.goods;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    final GoodsAddedActivity.MediaScanTask task;
    final String filePath;
    final int index;

    MediaScanCompleteListener(GoodsAddedActivity.MediaScanTask task, String filePath, int index) {
        this.task = task;
        this.filePath = filePath;
        this.index = index;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        this.task.publishProgress(new String[]{this.filePath, path, Integer.toString(this.index)});
    }
}
