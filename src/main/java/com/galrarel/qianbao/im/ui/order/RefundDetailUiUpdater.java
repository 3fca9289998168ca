/*
 * Runs on the UI thread after RefundRecordParseTask has filled the activity's detail, and pushes
 * it to the screen: the title, status and actions first, then the step list, and finally
 * emptyLayout state 4.
 */
package com.galrarel.qianbao.im.ui.order;

final class RefundDetailUiUpdater implements Runnable {
    final RefundRecordParseTask parent;

    public final void run() {
        parent.parent.activity.hideWaitingDialog();
        parent.parent.activity.updateTitle();
        parent.parent.activity.updateStatusUi(parent.parent.activity.detail.status);
        parent.parent.activity.updateActions();
        if (parent.parent.activity.detail != null && parent.parent.activity.detail.steps != null && !parent.parent.activity.detail.steps.isEmpty()) {
            parent.parent.activity.adapter.setRecords(parent.parent.activity.detail.steps);
            // Passes the step count as the position, which moves the list to its last rows.
            parent.parent.activity.listView.setSelection(parent.parent.activity.adapter.getCount());
        } else {
            parent.parent.activity.adapter.clearRecords();
        }
        parent.parent.activity.emptyLayout.setState(4);
    }

    RefundDetailUiUpdater(RefundRecordParseTask task) {
        parent = task;
    }
}
