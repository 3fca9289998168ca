/*
 * Checks the trading password typed into the password dialog. When it passes, the password is
 * encrypted and the detail activity receives the task with the captured index and amount. Errors
 * are shown in the activity's shared errorMessageText, the same field that SearchTextWatcher
 * clears while the user types.
 */
package com.galrarel.qianbao.im.ui.distribution;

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

final class PayPasswordClickListener implements MyPromptDialog.ClickListener {
    PayPasswordClickListener(DistributionDetailBaseActivity activity, EditText text, int index, float amount) {
        this.activity = activity;
        this.text = text;
        this.index = index;
        this.amount = amount;
    }

    @Override
    public final void confirmButtonClick(View v) {
        // Trimmed first, so input made only of whitespace counts as empty.
        String payPwd = text.getText().toString().trim();

        // There are three outcomes: empty input, input that passes CheckUtil.verifyPayPwd, or
        // input that fails it. Only the middle one sends anything.
        if (TextUtils.isEmpty(payPwd)) {
            activity.errorMessageText.setVisibility(View.VISIBLE);
            activity.errorMessageText.setText("请输入交易密码");
        } else if (CheckUtil.verifyPayPwd(payPwd)) {
            activity.errorMessageText.setVisibility(View.GONE);
            // 加密处理
            String newPayPwd = Utils.getEncryptValue(payPwd, UserShareedpreference.getScryptName(QianbaoApplication.getInstance()));
            activity.receiveTask(index, amount, newPayPwd);

            // 隐藏键盘
            ((InputMethodManager) activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    text.getWindowToken(), 0);

            // The dialog closes only on success. In both error branches it stays open so the user
            // can retry.
            if (activity.pwdDialog != null) {
                activity.pwdDialog.dismissDialog();
            }

        } else {
            // Focus goes back to the field so the user can correct the password.
            text.requestFocus();
            activity.errorMessageText.setVisibility(View.VISIBLE);
            activity.errorMessageText.setText(R.string.password_invalid);
        }
    }

    @Override
    public final void cancelButtonClick(View v) {
        // pwdDialog must be set when cancel is pressed, since it is used without a null check.
        activity.pwdDialog.dismissDialog();
    }

    /**
     * The back key does nothing here, so the dialog stays open.
     */
    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }

    final DistributionDetailBaseActivity activity;
    final EditText text;
    final int index;
    final float amount;
}
