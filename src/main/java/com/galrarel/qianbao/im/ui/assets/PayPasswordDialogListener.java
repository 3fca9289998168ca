/*
 * Click handler for the transfer pay password dialog: confirm reads the password field and, if it
 * is not empty, submits the transfer with the amount fixed when the listener was built; cancel and
 * the back key both dismiss the dialog.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PayPasswordDialogListener implements MyPromptDialog.ClickListener {
    final RollAccountActivity activity;
    final View dialogView;
    final String amount;

    PayPasswordDialogListener(RollAccountActivity activity, View view, String amount) {
        this.activity = activity;
        this.dialogView = view;
        this.amount = amount;
    }

    @Override
    public final void confirmButtonClick(View view) {
        // Looked up in dialogView, the dialog's own layout, because the password field lives there
        // rather than in the activity.
        String password = ((EditText) this.dialogView.findViewById(R.id.paypassword)).getText().toString();
        // An empty password shows a prompt and leaves the dialog open for another try.
        if (TextUtils.isEmpty(password)) {
            ShowUtils.showToast(R.string.input_trade_password);
        } else {
            // This handler does not dismiss the dialog; RollAccountResultListener does so on a
            // success code.
            RollAccountActivity.submitRollRequest(this.activity, this.amount, password);
        }
    }

    @Override
    public final void cancelButtonClick(View view) {
        this.activity.promptDialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface dlg) {
        this.activity.promptDialog.dismissDialog();
    }
}
