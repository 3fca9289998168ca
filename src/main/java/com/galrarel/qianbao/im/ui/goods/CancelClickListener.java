/*
 * A cancel-button click handler: it records the click for instrumentation and then closes the
 * refund helper's dialogs through dismissDialogs.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CancelClickListener implements View.OnClickListener {

    final RefundHelper helper;

    CancelClickListener(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.helper.dismissDialogs();
    }
}
