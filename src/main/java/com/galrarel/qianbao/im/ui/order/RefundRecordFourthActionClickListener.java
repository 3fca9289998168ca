/*
 * Click handler that reports the click to NBSEventTrace and then calls performSecondAction, not
 * performAction, with the request code fixed at construction.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundRecordFourthActionClickListener implements android.view.View.OnClickListener {
    final RefundRecordActivity activity;
    final int requestCode;

    RefundRecordFourthActionClickListener(RefundRecordActivity recordActivity, int code) {
        activity = recordActivity;
        requestCode = code;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.performSecondAction(requestCode);
    }
}
