/*
 * Shows a toast saying no QR code was found; the image decode task posts it when decoding throws.
 */
package com.galrarel.qianbao.im.ui.scan;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 无法识别扫描结果后提示
 */
final class NotFoundToastRunnable implements Runnable {
    final ImageDecodeTask decodeTask;

    NotFoundToastRunnable(ImageDecodeTask decodeTask) {
        this.decodeTask = decodeTask;
    }

    @Override
    public final void run() {
        ShowUtils.showToast(decodeTask.activity.mContext, "未发现二维码");
    }
}
