/*
 * Back click handler that reports the click to NBSEventTrace and then leaves the screen through
 * finishWithResult rather than a plain finish.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundRecordBackClickListener implements android.view.View.OnClickListener {
    final RefundRecordActivity activity;

    RefundRecordBackClickListener(RefundRecordActivity act) {
        activity = act;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finishWithResult();
    }
}
