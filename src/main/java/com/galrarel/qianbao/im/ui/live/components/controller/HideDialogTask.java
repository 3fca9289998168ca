package com.galrarel.qianbao.im.ui.live.components.controller;

/**
 * 关闭UI线程的等待动画.
 *
 */
final class HideDialogTask implements Runnable {
    /**
     * The first outer class {@link CoverUploadTask} itself.
     */
    final CoverUploadTask task;

    HideDialogTask(CoverUploadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Posted after both success and failure, so the dialog always closes when the upload ends.
        task.controller.activity.hideWaitingDialog();
    }
}
