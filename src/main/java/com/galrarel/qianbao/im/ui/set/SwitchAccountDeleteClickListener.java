/*
 * Asks for confirmation before an account is removed from the switch list. It builds a dialog from
 * the exit-confirm layout with the delete-account hint text. The cancel button gets
 * DeleteDialogCancelListener, and OK gets DeleteDialogConfirmListener with this row's position.
 * Outside touches do not close the dialog, so one of the two buttons must be tapped.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class SwitchAccountDeleteClickListener implements View.OnClickListener {
    final SwitchAccountAdapter adapter;
    final int position;

    SwitchAccountDeleteClickListener(SwitchAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        final Dialog dialog = new Dialog(this.adapter.context, R.style.BankListDialog);
        dialog.setContentView(R.layout.dialog_exit_confirm);
        ((TextView) dialog.findViewById(R.id.desc)).setText(R.string.delete_account_hint);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DeleteDialogCancelListener(adapter, dialog));
        // The position captured when the row was bound is passed on; the confirm listener resolves
        // it to an account only when OK is tapped.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new DeleteDialogConfirmListener(adapter, position, dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
