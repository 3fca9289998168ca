/*
 * Hides the join screen's waiting dialog on the UI thread after JoinGroupDetailResponseListener
 * has processed a detail response.
 */
package com.galrarel.qianbao.im.ui.message;

final class JoinGroupHideDialogRunnable implements Runnable {
    final JoinGroupDetailResponseListener listener;

    JoinGroupHideDialogRunnable(JoinGroupDetailResponseListener listener) {
        this.listener = listener;
    }

    public final void run() {
        this.listener.activity.hideWaitingDialog();
    }
}
