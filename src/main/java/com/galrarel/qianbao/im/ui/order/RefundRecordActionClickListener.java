/*
 * Click handler for a refund record action button: it reports the click to NBSEventTrace and then
 * calls performAction with the request code fixed at construction.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundRecordActionClickListener implements android.view.View.OnClickListener {
    final RefundRecordActivity activity;
    final int requestCode;

    RefundRecordActionClickListener(RefundRecordActivity recordActivity, int code) {
        activity = recordActivity;
        requestCode = code;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.performAction(requestCode);
    }
}
