/*
 * Click handler that reports the click to NBSEventTrace and then calls performSecondAction with
 * the request code fixed when the listener was built.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundRecordSecondActionClickListener implements android.view.View.OnClickListener {
    final RefundRecordActivity activity;
    final int requestCode;

    RefundRecordSecondActionClickListener(RefundRecordActivity recordActivity, int code) {
        activity = recordActivity;
        requestCode = code;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.performSecondAction(requestCode);
    }
}
