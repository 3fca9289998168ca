/*
 * Handles the trade-password dialog: cancel dismisses it, and confirm checks the typed password.
 * An empty or rejected value puts an error in the activity's shared errorText. A valid one is
 * encrypted and sent as a disable or a cancel-subscription request, chosen by the activity's
 * renewal state.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/** 交易密码对话框监听 */
final class PayPasswordDialogListener implements MyPromptDialog.ClickListener {
    final BaseTaskHelperPayActivity activity;
    final EditText passwordInput;

    PayPasswordDialogListener(BaseTaskHelperPayActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void cancelButtonClick(View v) {
        activity.payDialog.dismissDialog();
    }

    @Override
    public void confirmButtonClick(View v) {
        // Surrounding spaces are trimmed, so input of only spaces counts as empty.
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            activity.errorText.setVisibility(View.VISIBLE);
            activity.errorText.setText("请输入交易密码");
        } else if (CheckUtil.verifyPayPwd(password)) {
            activity.errorText.setVisibility(View.GONE);
            // Any other renewal state sends nothing, but the error text and keyboard are still
            // hidden.
            switch (activity.getRenewalState()) {
            case Disable:
                // Only the value encrypted with the stored getScryptName result is passed on,
                // never the plain password.
                String passwordEncrypt =
                        Utils.getEncryptValue(password, UserShareedpreference.getScryptName(QianbaoApplication.getContext()));
                /** 请求禁用 */
                activity.disableSubscription(passwordEncrypt);
                break;
            case CancelRenewal:
                passwordEncrypt =
                        Utils.getEncryptValue(password, UserShareedpreference.getScryptName(QianbaoApplication.getContext()));
                /** 请求取消订阅 */
                activity.cancelSubscription(passwordEncrypt);
                break;
            default:
                break;
            }
            // The dialog itself stays open here; only the keyboard is hidden, using the input's
            // window token.
            InputMethodManager imm = (InputMethodManager) activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        } else {
            // Focus returns to the input so the user can retype after a rejected password.
            passwordInput.requestFocus();
            activity.errorText.setVisibility(View.VISIBLE);
            activity.errorText.setText(R.string.password_invalid);
        }
    }

    @Override
    public void backKeyClick(DialogInterface dialog) {
    }
}
