/*
 * Collects a new payment password twice, checks it on the device, then posts it in encrypted form
 * together with the credential passed in by the caller. start() puts that credential in the intent
 * and initViews reads it back into data. onClick checks in this order: the password is not empty,
 * its format passes CheckUtil.verifyPayPwd, and it matches the confirmation field. Only when all
 * three pass does it show the waiting dialog and send the request, with the reply going to
 * PaymentPasswordResponseListener and errors to the shared mErrorListener.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import java.util.HashMap;

/**
 * 设置支付密码：输入两次6位数字密码后提交（data为服务器给的凭据）。
 */
public class SetPaymentPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText passwordEdit;
    private EditText confirmEdit;
    private String data;

    public static void start(Activity activity, String data) {
        Intent intent = new Intent(activity, SetPaymentPasswordActivity.class);
        intent.putExtra("data", data);
        // Started for a result under request code 3, so a caller matching results must use that
        // same code.
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_payment_password;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.set_trade_password_title);
        // Null if the intent carries no such extra; the value is sent unchanged as the uuid
        // parameter.
        data = getIntent().getStringExtra("data");
        passwordEdit = (EditText) findViewById(R.id.pay_password_edit);
        confirmEdit = (EditText) findViewById(R.id.pay_password_confirm_edit);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.pay_password_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ShowUtils.showToast(this, R.string.password_is_null);
            return;
        }
        if (!CheckUtil.verifyPayPwd(password)) {
            ShowUtils.showToast(this, R.string.pay_password_invalid);
            return;
        }
        // Compared after the format check, so a mismatch is only reported for a password that is
        // already valid on its own.
        if (!password.equals(confirmEdit.getText().toString())) {
            ShowUtils.showToast(this, R.string.password_affirm_error);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The map holds only the value Utils.getEncryptValue derives from the password and the
        // name from UserShareedpreference.getScryptName, never the typed text.
        params.put("tradePassword", Utils.getEncryptValue(password, UserShareedpreference.getScryptName(this)));
        params.put("uuid", data);
        // Shown only after every check has passed, so the early returns above never leave a dialog
        // open.
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_SET_TRADE_PWD, params, QBDataModel.class,
                new PaymentPasswordResponseListener(this), mErrorListener);
    }
}
