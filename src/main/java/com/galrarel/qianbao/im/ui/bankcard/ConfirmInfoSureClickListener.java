/*
 * Sure button handler of ConfirmInfoDialog. It reports the click and calls the OnSureListener when
 * one is set. Only then does it dismiss, so the listener runs while the dialog is still showing.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConfirmInfoSureClickListener implements View.OnClickListener {
    final ConfirmInfoDialog dialog;

    ConfirmInfoSureClickListener(ConfirmInfoDialog confirmInfoDialog) {
        this.dialog = confirmInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.dialog.onSureListener != null) {
            this.dialog.onSureListener.onSure();
        }
        if (this.dialog.dismissOnClick) {
            this.dialog.dismiss();
        }
    }
}
