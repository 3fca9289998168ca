/*
 * Handles the OK button of the account-deletion dialog that SwitchAccountDeleteClickListener
 * builds. It reads the account at the stored position and closes the dialog. If that account is
 * the logged-in one, it opens a one-button notice instead of deleting. Otherwise it removes the
 * entry from the adapter's shared AccountStore, tells the select listener with isDelete set to
 * true, and redraws the list.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.UserItem;

final class DeleteDialogConfirmListener implements View.OnClickListener {
    final SwitchAccountAdapter adapter;
    final Dialog dialog;
    final int position;

    DeleteDialogConfirmListener(SwitchAccountAdapter adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The item is read before any removal, so the listener still receives the removed account.
        UserItem userItem = (UserItem) this.adapter.getItem(this.position);
        this.dialog.dismiss();
        // currentUser is dereferenced without a null check here, so reloadCurrentUser must have
        // loaded a user before this dialog can confirm.
        if (this.adapter.currentUser.equals(userItem)) {
            // The logged-in account cannot be removed; tell the user instead
            Dialog dialog = new Dialog(this.adapter.context, R.style.BankListDialog);
            dialog.setContentView(R.layout.dialog_exit_confirm);
            ((TextView) dialog.findViewById(R.id.desc)).setText(R.string.not_delete_cur_account);
            // With cancel hidden the notice has one exit, and setCanceledOnTouchOutside(false)
            // below keeps outside taps from closing it.
            dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            ((Button) dialog.findViewById(R.id.btn_ok)).setText(R.string.got_it_hint);
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new NotDeleteDialogOkListener(adapter, dialog));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // position was fixed when the row was bound; removing it shifts later entries down by
            // one, and notifyDataSetChanged rebinds every row so later clicks carry the new
            // positions.
            this.adapter.userList.remove(this.position);
            if (this.adapter.selectListener != null) {
                this.adapter.selectListener.onAccountSelected(userItem, true);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
