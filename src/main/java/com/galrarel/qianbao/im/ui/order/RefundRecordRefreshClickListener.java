/*
 * Click handler that reports the click to NBSEventTrace and then calls finishWithResult, the same
 * as the back button handler.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundRecordRefreshClickListener implements android.view.View.OnClickListener {
    final RefundRecordActivity activity;

    RefundRecordRefreshClickListener(RefundRecordActivity act) {
        activity = act;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finishWithResult();
    }
}
