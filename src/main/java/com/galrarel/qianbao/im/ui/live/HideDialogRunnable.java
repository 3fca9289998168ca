/*
 * UI-thread step that hides the certification activity's waiting dialog once an ImageUploadTask
 * ends, whether or not the upload failed.
 */
package com.galrarel.qianbao.im.ui.live;

final class HideDialogRunnable implements Runnable {
    final ImageUploadTask task;

    HideDialogRunnable(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        (this.task).activity.hideWaitingDialog();
    }
}
