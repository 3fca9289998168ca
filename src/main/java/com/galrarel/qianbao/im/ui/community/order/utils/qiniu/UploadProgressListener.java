/*
 * Records each file's latest upload percent under its key in the shared progressMap. upload()
 * seeded that map with 0.0 for every file, so the average also counts files not yet started.
 */
package com.galrarel.qianbao.im.ui.community.order.utils.qiniu;

import com.qiniu.android.storage.UpProgressHandler;

final class UploadProgressListener implements UpProgressHandler {
    final QiniuUploader uploader;
    final QiniuUploader.UploadCallback callback;

    UploadProgressListener(QiniuUploader uploader, QiniuUploader.UploadCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void progress(String key, double percent) {
        uploader.progressMap.put(key, percent);
        if (callback != null) {
            uploader.averageProgress(uploader.progressMap);
        }
    }
}
