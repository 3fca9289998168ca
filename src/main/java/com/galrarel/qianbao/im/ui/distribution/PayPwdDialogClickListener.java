/*
 * Drives the trade-password dialog on the custom detail screen: confirm reads and trims the typed
 * password, shows an inline error for empty or rejected input, and for a valid one encrypts it,
 * starts receiving the custom task, hides the keyboard and closes the dialog; cancel only closes
 * it.
 */
package com.galrarel.qianbao.im.ui.distribution;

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

/**
 * 输入密码对话框点击事件
 */
  final class PayPwdDialogClickListener implements MyPromptDialog.ClickListener {
    final DistributionCustomDetailActivity activity;
    final EditText text;
    
   PayPwdDialogClickListener(DistributionCustomDetailActivity customdetailactivity, EditText text) {
        activity = customdetailactivity;
        this.text = text;
    }
   
    @Override
    public final void backKeyClick(DialogInterface dialoginterface) {
    	
    }
    @Override
    public final void cancelButtonClick(View view) {
        activity.passwordDialog.dismissDialog();
    }
    @Override
    public final void confirmButtonClick(View view) {
        String pwd = text.getText().toString().trim();
        // Trimming first means a password of only spaces counts as empty and shows the
        // enter-password message.
        if (TextUtils.isEmpty(pwd)) {
            activity.errorMessageView.setVisibility(View.VISIBLE);
            activity.errorMessageView.setText("请输入交易密码");
            return;
        }
        if (CheckUtil.verifyPayPwd(pwd)) {
            activity.errorMessageView.setVisibility(View.GONE);
            // The password is encrypted with a value read from UserShareedpreference before it is
            // passed on, so receiveCustomTask gets the encrypted form rather than the typed text.
            activity.receiveCustomTask(Utils.getEncryptValue(pwd, UserShareedpreference.getScryptName(QianbaoApplication.getInstance())));
            InputMethodManager inputmethodmanager = (InputMethodManager) activity.mContext.getSystemService("input_method");
            // The keyboard is hidden using the password field's window token.
            inputmethodmanager.hideSoftInputFromWindow(text.getWindowToken(), 0);
            if (activity.passwordDialog != null)
                activity.passwordDialog.dismissDialog();
        } else {
            text.requestFocus();
            activity.errorMessageView.setVisibility(View.VISIBLE);
            activity.errorMessageView.setText(R.string.password_invalid);
        }
    }

}
