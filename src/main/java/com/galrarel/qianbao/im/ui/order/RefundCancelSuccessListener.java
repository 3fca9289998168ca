/*
 * Handles a successful cancel request: after a toast and refreshAfterChange, it shows the waiting
 * dialog again while loadRecords fetches the records anew.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class RefundCancelSuccessListener implements com.android.volley.Response.Listener {

    final RefundRecordActivity activity;

    public final void onResponse(com.android.volley.Request request, Object obj) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "撤销申请成功");
        activity.refreshAfterChange();
        activity.showWaitingDialog();
        activity.loadRecords();
    }

    RefundCancelSuccessListener(RefundRecordActivity recordActivity) {
        activity = recordActivity;
    }
}
