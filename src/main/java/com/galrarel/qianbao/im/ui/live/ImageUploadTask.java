/*
 * Background job that saves one certification photo as a JPEG under the app icon directory,
 * uploads it, and stores the returned URL on the activity. Type 1 selects the front card, 2 the
 * reverse card, and any other value the hold card. On an exception it posts
 * UploadFailedToastRunnable to the UI thread. In every case it then posts HideDialogRunnable, so
 * the waiting dialog hides after both success and failure.
 */
package com.galrarel.qianbao.im.ui.live;

import android.graphics.Bitmap;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.imhttp.HttpPacketWriter;
import com.galrarel.qianbao.im.utils.FileUtil;

import java.io.FileOutputStream;

final class ImageUploadTask implements Runnable {
    final LiveCertificationActivity activity;
    final int type;
    final com.android.volley.toolbox.BasicNetwork request;

    ImageUploadTask(LiveCertificationActivity activity, int type, com.android.volley.toolbox.BasicNetwork request) {
        this.activity = activity;
        this.type = type;
        this.request = request;
    }

    @Override
    public void run() {
        // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND, which keeps the upload below UI
        // work.
        android.os.Process.setThreadPriority(10);

        try {
            FileUtil.ensureAppPath(AppConfig.iconDir);
            String uniqueName = FileUtil.getUniqueName(".jpg", "icon");
            String path = AppConfig.iconDir + "/" + uniqueName;
            FileOutputStream fos = new FileOutputStream(path);
            Bitmap bitmap;
            if (this.type == 1) {
                bitmap = (this.activity).cardFrontBitmap;
            } else if (this.type == 2) {
                bitmap = (this.activity).cardReverseBitmap;
            } else {
                bitmap = (this.activity).holdCardBitmap;
            }

            // When there is no bitmap, the file is created but nothing is written into it before
            // the upload.
            if (bitmap != null) {
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                bitmap.compress(format, 80, fos);
            }

            // The stream is closed before uploading so the compressed bytes are fully written to
            // the file.
            fos.close();
            if (this.type == 1) {
                (this.activity).cardFrontUrl = HttpPacketWriter.uploadFile((this.request), path, 1, null);
            } else if (this.type == 2) {
                (this.activity).cardReverseUrl = HttpPacketWriter.uploadFile((this.request), path, 1, null);
            } else {
                (this.activity).holdCardUrl = HttpPacketWriter.uploadFile((this.request), path, 1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            (this.activity).runOnUiThread(new UploadFailedToastRunnable(this));
        }

        (this.activity).runOnUiThread(new HideDialogRunnable(this));
    }
}
