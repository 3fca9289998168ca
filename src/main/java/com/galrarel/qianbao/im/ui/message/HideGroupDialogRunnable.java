/*
 * Hides the settings activity's waiting dialog on the UI thread once GroupDetailResponseListener
 * has handled a detail response.
 */
package com.galrarel.qianbao.im.ui.message;

final class HideGroupDialogRunnable implements Runnable {
    final GroupDetailResponseListener listener;

    HideGroupDialogRunnable(GroupDetailResponseListener listener) {
        this.listener = listener;
    }

    public final void run() {
        this.listener.activity.hideWaitingDialog();
    }
}
