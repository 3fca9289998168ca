/*
 * Lets each Qiniu upload poll the shared cancelled flag, so one failure stops the other files
 * still in progress.
 */
package com.galrarel.qianbao.im.ui.community.order.utils.qiniu;

import com.qiniu.android.storage.UpCancellationSignal;

final class UploadCancelChecker implements UpCancellationSignal {

    final QiniuUploader uploader;

    UploadCancelChecker(QiniuUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final boolean isCancelled() {
        return uploader.cancelled;
    }
}
