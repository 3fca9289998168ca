/*
 * Checks the trade password typed in the appointment dialog. An empty entry, or one that fails the
 * format check, shows an inline error. A valid one is encrypted with a value read from user
 * preferences and sent, with the item, pay code and index, as the appointment request.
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
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**输入交易密码*/
final class TaskDetailPayPwdDialogListener implements MyPromptDialog.ClickListener {

    final DistributionTaskDetailActivity activity;

    final EditText input;

    final DistributionDetailItem item;

    final String payCode;

    final int index;

    TaskDetailPayPwdDialogListener(DistributionTaskDetailActivity taskDetailActivity, EditText editText, DistributionDetailItem item, String payCode, int index) {

        this.activity = taskDetailActivity;
        this.input = editText;
        this.item = item;
        this.payCode = payCode;
        this.index = index;
    }

    @SuppressWarnings("unused")
    @Override
    public final void confirmButtonClick(View view) {

        // Surrounding spaces are trimmed first, so an entry of only spaces counts as empty.
        String password = input.getText().toString().trim();
        if (!TextUtils.isEmpty(password)) {
            if (CheckUtil.verifyPayPwd(password)) {
                // The error line is hidden before sending, so an old message does not show while
                // the request runs.
                activity.mError.setVisibility(View.GONE);
                // Only the encrypted form is passed on; it replaces the plain text in the same
                // variable.
                password = Utils.getEncryptValue(password, UserShareedpreference.getScryptName(QianbaoApplication.getContext()));
                DistributionTaskDetailActivity.appointTask(activity, password, item, payCode, index);
                // The keyboard is hidden once a valid password is sent; the dialog stays open for
                // the answer, which closes it on success or shows the server's message in mError.
                InputMethodManager inputManager = (InputMethodManager) activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            } else {
                // Focus goes back to the input so the user can retype at once.
                input.requestFocus();
                activity.mError.setVisibility(View.VISIBLE);
                activity.mError.setText(R.string.password_invalid);
            }
        } else {
            activity.mError.setVisibility(View.VISIBLE);
            activity.mError.setText("请输入交易密码");
        }
    }

    @Override
    public final void cancelButtonClick(View view) {
        // Cancel closes the activity's shared password dialog directly; this listener holds no
        // dialog of its own.
        activity.mTradePwdDialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {

    }
}
