/*
 * Closes the account-deletion confirm dialog when its cancel button is tapped, after reporting the
 * click to the event-trace hook, and leaves the account list unchanged.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DeleteDialogCancelListener implements View.OnClickListener {
    final SwitchAccountAdapter adapter;
    final Dialog dialog;

    DeleteDialogCancelListener(SwitchAccountAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.dialog.dismiss();
    }
}
