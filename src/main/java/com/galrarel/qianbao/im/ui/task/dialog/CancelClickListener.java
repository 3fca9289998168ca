/*
 * Cancel-button handler. It records the click with the event tracing instrumentation, dismisses
 * the dialog if autoDismiss is set, then calls onCancel, so the callback runs after the dismissal.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CancelClickListener implements View.OnClickListener {
    final BaseTaskDialog dialog;

    CancelClickListener(BaseTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.autoDismiss) {
            dialog.dismiss();
        }
        dialog.onCancel();
    }
}
