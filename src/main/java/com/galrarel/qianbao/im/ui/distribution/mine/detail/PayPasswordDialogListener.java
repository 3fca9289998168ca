/*
 * Handles the buttons of the trade-password prompt. Confirm checks the trimmed input: empty input
 * and input that fails CheckUtil.verifyPayPwd each put a message in hintView, while valid input is
 * encrypted and handed to the activity's endDistribution. Cancel dismisses the dialog, and the
 * back key does nothing.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PayPasswordDialogListener implements MyPromptDialog.ClickListener {

    final MyDistributionDetailActivity activity;
    final EditText passwordInput;
    final TextView hintView;
    final MyPromptDialog dialog;

    PayPasswordDialogListener(MyDistributionDetailActivity activity, EditText passwordInput, TextView hintView1, MyPromptDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        hintView = hintView1;
        this.dialog = dialog;
    }

    public final void cancelButtonClick(View view) {
        dialog.dismissDialog();
    }

    public final void confirmButtonClick(View view) {
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("请输入交易密码");
        } else if (CheckUtil.verifyPayPwd(password)) {
            hintView.setVisibility(View.GONE);
            activity.endDistribution(
                    Utils.getEncryptValue(password, UserShareedpreference.getScryptName(QianbaoApplication.getInstance())));
            // Hides the soft keyboard attached to the password field after submitting.
            InputMethodManager imm = (InputMethodManager)activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        } else {
            // Focus returns to the field so the user can type the password again.
            passwordInput.requestFocus();
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.password_invalid);
        }
    }

    public final void backKeyClick(DialogInterface dialog1) {
    }
}
