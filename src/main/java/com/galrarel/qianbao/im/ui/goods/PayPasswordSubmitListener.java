/*
 * Handles the confirm button of a pay-password dialog. The trimmed password is rejected inline if
 * it is empty or fails CheckUtil.verifyPayPwd. Otherwise it goes to
 * RefundHelper.confirmWithPassword, whatever helper.type is, and the keyboard is hidden. Cancel
 * dismisses the password dialog and then the helper's dialogs; back only calls dismissDialogs.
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

final class PayPasswordSubmitListener implements MyPromptDialog.ClickListener {

    final RefundHelper helper;

    final EditText passwordEdit;

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
        this.helper.dismissDialogs();
    }

    PayPasswordSubmitListener(RefundHelper refundHelper, EditText editText) {
        this.helper = refundHelper;
        this.passwordEdit = editText;
    }

    @Override
    public final void confirmButtonClick(View view) {
        String obj = this.passwordEdit.getText().toString().trim();
        // Input of only spaces trims to empty and gets the enter-password message rather than the
        // invalid-password one.
        if (TextUtils.isEmpty(obj)) {
            this.helper.errorMessage.setVisibility(View.VISIBLE);
            this.helper.errorMessage.setText("请输入交易密码");
        } else if (CheckUtil.verifyPayPwd(obj)) {
            // The old error is hidden before the request starts, so any error set by the response
            // handlers shows on its own.
            this.helper.errorMessage.setVisibility(View.GONE);
            RefundHelper.confirmWithPassword(this.helper, obj);
            ((InputMethodManager) this.helper.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.passwordEdit.getWindowToken(), 0);
        } else {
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
