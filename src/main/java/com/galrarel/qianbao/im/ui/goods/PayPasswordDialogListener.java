/*
 * Handles the confirm button of the refund helper's pay-password dialog. The trimmed input is
 * checked twice, first for emptiness and then with CheckUtil.verifyPayPwd, and each failure is
 * shown inline in errorMessage. A valid password goes to one of three helper actions chosen by
 * helper.type, and then the keyboard is hidden. Cancel closes the password dialog and then the
 * helper's dialogs; back only calls dismissDialogs.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PayPasswordDialogListener implements MyPromptDialog.ClickListener {

    final RefundHelper helper;

    final EditText passwordEdit;

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
        this.helper.dismissDialogs();
    }

    PayPasswordDialogListener(RefundHelper refundHelper, EditText editText) {
        this.helper = refundHelper;
        this.passwordEdit = editText;
    }

    @Override
    public final void confirmButtonClick(View view) {
        // The input is trimmed, so input of only spaces counts as empty.
        String obj = this.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(obj)) {
            this.helper.errorMessage.setVisibility(View.VISIBLE);
            this.helper.errorMessage.setText("请输入交易密码");
        } else if (CheckUtil.verifyPayPwd(obj)) {
            this.helper.errorMessage.setVisibility(View.GONE);
            // Type 0 goes to auditRefund, 1 to confirmWithPassword and 2 to confirmReceived. Any
            // other type sends nothing but still hides the keyboard.
            if (this.helper.type == 0) {
                this.helper.auditRefund(obj);
            } else if (this.helper.type == 1) {
                RefundHelper.confirmWithPassword(this.helper, obj);
            } else if (this.helper.type == 2) {
                this.helper.confirmReceived(obj);
            }
            ((InputMethodManager) this.helper.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.passwordEdit.getWindowToken(), 0);
        } else {
            // Focus returns to the password field along with the invalid-password message.
            this.passwordEdit.requestFocus();
            this.helper.errorMessage.setVisibility(View.VISIBLE);
            this.helper.errorMessage.setText(R.string.password_invalid);
        }
    }

    @Override
    public final void cancelButtonClick(View view) {
        this.helper.pwdDialog.dismissDialog();
        this.helper.dismissDialogs();
    }
}
