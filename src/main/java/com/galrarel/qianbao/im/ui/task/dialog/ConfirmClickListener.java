/*
 * Confirm-button handler. It records the click for event tracing and dismisses first when
 * autoDismiss is true, then calls onConfirm, so in that case the callback runs with the dialog
 * already closed.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConfirmClickListener implements View.OnClickListener {
    final BaseTaskDialog dialog;

    ConfirmClickListener(BaseTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.autoDismiss) {
            dialog.dismiss();
        }
        dialog.onConfirm();
    }
}
