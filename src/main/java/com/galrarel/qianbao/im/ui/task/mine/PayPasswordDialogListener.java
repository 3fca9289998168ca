/*
 * Handles the buttons of a pay password dialog for MyTaskProgressActivity. Confirm checks the
 * typed password: an empty password, or one that fails CheckUtil.verifyPayPwd, shows an error in
 * the activity's errorMessageText, while a valid one is encrypted and passed to closeTask. Cancel
 * dismisses the dialog, and the back key does nothing here.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.content.Context;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PayPasswordDialogListener implements MyPromptDialog.ClickListener {

    final MyTaskProgressActivity activity;
    final EditText passwordInput;
    final MyPromptDialog dialog;

    PayPasswordDialogListener(MyTaskProgressActivity activity, EditText passwordInput, MyPromptDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    public final void cancelButtonClick(View v) {
        dialog.dismissDialog();
    }

    public final void confirmButtonClick(View v) {
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
        String payPwd = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(payPwd)) {
            activity.errorMessageText.setVisibility(View.VISIBLE);
            activity.errorMessageText.setText("请输入交易密码");
        } else if(CheckUtil.verifyPayPwd(payPwd)) {
            activity.errorMessageText.setVisibility(View.GONE);
            // closeTask receives only the encrypted value, built with the key name stored for the
            // user in UserShareedpreference.
            payPwd = Utils.getEncryptValue(payPwd, UserShareedpreference.getScryptName(QianbaoApplication.getInstance()));
            activity.closeTask(payPwd);
            ((InputMethodManager) activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        } else {
            // Focus returns to the input so the user can retype at once.
            passwordInput.requestFocus();
            activity.errorMessageText.setVisibility(View.VISIBLE);
            activity.errorMessageText.setText(R.string.password_invalid);
        }
    }

    public final void backKeyClick(DialogInterface dialogInterface) {
    }
}
