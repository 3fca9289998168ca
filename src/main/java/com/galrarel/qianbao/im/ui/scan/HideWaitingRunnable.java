/*
 * Hides the capture screen's waiting dialog; the image decode task posts it from its finally
 * block.
 */
package com.galrarel.qianbao.im.ui.scan;

/**
 * 解码结束后关闭等待框
 */
final class HideWaitingRunnable implements Runnable {
    final ImageDecodeTask decodeTask;

    HideWaitingRunnable(ImageDecodeTask decodeTask) {
        this.decodeTask = decodeTask;
    }

    @Override
    public final void run() {
        decodeTask.activity.hideWaitingDialog();
    }
}
