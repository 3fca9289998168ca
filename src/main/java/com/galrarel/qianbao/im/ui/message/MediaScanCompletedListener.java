package com.galrarel.qianbao.im.ui.message;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.UriFileUtils;

/**
 * A picture that had to go through the media scanner first is sent once the scanner knows it:
 * the task gets its content uri, path and size as progress.
 */
final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ChatActivity.MediaSendTask task;
    final String path;

    MediaScanCompletedListener(ChatActivity.MediaSendTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        if (uri == null) {
            return;
        }
        int[] size = UriFileUtils.getBitmapPixel(QianbaoApplication.getAppContext(), uri);
        task.publishScanResult(new String[] { uri.toString(), path, path,
                Integer.toString(size[0]), Integer.toString(size[1]) });
    }
}
