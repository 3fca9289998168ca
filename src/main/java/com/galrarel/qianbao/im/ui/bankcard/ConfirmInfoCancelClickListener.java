/*
 * Cancel button handler of ConfirmInfoDialog. It reports the click to NBSEventTrace and dismisses
 * the dialog only when dismissOnClick is set; no listener is notified.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConfirmInfoCancelClickListener implements View.OnClickListener {
    final ConfirmInfoDialog dialog;

    ConfirmInfoCancelClickListener(ConfirmInfoDialog confirmInfoDialog) {
        this.dialog = confirmInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.dialog.dismissOnClick) {
            this.dialog.dismiss();
        }
    }
}
