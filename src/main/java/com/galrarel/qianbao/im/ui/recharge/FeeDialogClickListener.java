/*
 * On click, records the tap with the click event tracer. It then opens a password verification
 * dialog built from the fee screen's send flag, order id and income amount as they stand at click
 * time.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.recharge.dialog.VerifyPasswordDialog;

final class FeeDialogClickListener implements View.OnClickListener {
    final RechargeFeeActivity activity;

    FeeDialogClickListener(RechargeFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        new VerifyPasswordDialog(this.activity, this.activity.isSend, this.activity.orderId, this.activity.incomeMoney).show();
    }
}
