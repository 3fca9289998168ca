/*
 * Button handler for the trade password dialog used to end a distribution. Confirm trims the
 * entered text, then checks that it is not empty and that it passes CheckUtil.verifyPayPwd. Either
 * failure shows its message in errorView and keeps the dialog open. A valid password is encrypted
 * with Utils.getEncryptValue and the value from getScryptName, then handed to endDistribution
 * after the dialog closes. Cancel and back only dismiss.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * Ending a distribution needs the trade password: an empty or malformed one is reported in the
 * dialog, a good one ends the distribution and closes the dialog.
 */
final class TradePasswordClickListener implements MyPromptDialog.ClickListener {

    final MyDistributionDetailActivity activity;
    final EditText passwordEdit;
    final TextView errorView;
    final MyPromptDialog dialog;

    TradePasswordClickListener(MyDistributionDetailActivity activity, EditText passwordEdit, TextView errorView,
                               MyPromptDialog dialog) {
        this.activity = activity;
        this.passwordEdit = passwordEdit;
        this.errorView = errorView;
        this.dialog = dialog;
    }

    @Override
    public final void confirmButtonClick(View v) {
        // Because of the trim, a password made only of spaces counts as empty.
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("请输入交易密码");
        } else if (!CheckUtil.verifyPayPwd(password)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.password_invalid);
        } else {
            // The error line is hidden again on success, since an earlier failed try may have
            // shown it.
            errorView.setVisibility(View.GONE);
            dialog.dismissDialog();
            // Only the encrypted form is passed on to the activity.
            activity.endDistribution(Utils.getEncryptValue(password,
                    UserShareedpreference.getScryptName(QianbaoApplication.getInstance())));
        }
    }

    @Override
    public final void cancelButtonClick(View v) {
        dialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface d) {
        dialog.dismissDialog();
    }
}
