/*
 * When the order countdown finishes, it calls loadRecords and refreshAfterChange, so the screen is
 * loaded again once the countdown ends.
 */
package com.galrarel.qianbao.im.ui.order;

final class RefundRecordDialogCallback implements OrderCountDown.CountdownFinishListener {
    final RefundRecordActivity activity;

    public final void onCountdownFinished() {
        activity.loadRecords();
        activity.refreshAfterChange();
    }

    RefundRecordDialogCallback(RefundRecordActivity recordActivity) {
        activity = recordActivity;
    }
}
