/*
 * Handles the pay-password dialog of CashMoneyActivity for one amount. Confirm stores the entered
 * password on the activity. It then either asks the server for a verify code, sending the password
 * encrypted with the stored scrypt name, or goes straight to requestCashInfo.
 * checkShowVerifyCodeSetting(amount) picks the path.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

/**
 * 输入支付密码 。
 */
final class PayPasswordDialogListener implements MyPromptDialog.ClickListener {

    final CashMoneyActivity activity;

    final View view;

    final String amount;

    PayPasswordDialogListener(CashMoneyActivity activity, View view, String amount) {
        this.activity = activity;
        this.view = view;
        this.amount = amount;
    }

    public final void confirmButtonClick(View v) {
        String tradePassword = ((EditText) view.findViewById(R.id.paypassword)).getText().toString();
        // An empty password only toasts. The activity is left unchanged and no request is sent.
        if (TextUtils.isEmpty(tradePassword)) {
            ShowUtils.showToast(R.string.input_trade_password);
        } else {
            // Stored before branching, so OpenVerifyCodeResponseListener can later put it into
            // CashInfo.
            activity.tradePassword = tradePassword;
            if (activity.checkShowVerifyCodeSetting(amount)) {
                HashMap<String, String> params = new HashMap<String, String>();
                // Only the encrypted form goes into the request params; activity.tradePassword
                // keeps the plain text.
                params.put("tradePassword", Utils.getEncryptValue(tradePassword, UserShareedpreference.getScryptName(QianbaoApplication.getAppContext())));
                activity.requestCashVerifycode(params);
            } else {
                activity.requestCashInfo();
            }
        }
    }

    /**
     * Cancel and the back key both just dismiss activity.promptDialog.
     */
    public final void cancelButtonClick(View v) {
        activity.promptDialog.dismissDialog();
    }

    public final void backKeyClick(DialogInterface dialog) {
        activity.promptDialog.dismissDialog();
    }
}
