/*
 * First step of password recovery. The user enters a phone number and asks for a verification code
 * through an image-code dialog, then submits the phone and the code to
 * URL_CHECK_RESET_PASSWORD_CODE. ForgetPasswordResponseListener receives the phone to carry
 * forward, and failures use the shared mErrorListener. Both buttons go through one onClick, and
 * each branch checks the phone number again on its own. A "name" extra can prefill the phone
 * field.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.AlertDialogUtil;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.GetCodeTextView;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button confirmButton;
    GetCodeTextView getCodeView;
    private MyEditText phoneEdit;
    private MyEditText securityCodeEdit;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.retrieve_password);
    }

    @Override
    public void initViews(Context context, View rootView) {
        phoneEdit = (MyEditText) findViewById(R.id.phone_et);
        phoneEdit.setLeftView(findViewById(R.id.ic_code));
        getCodeView = (GetCodeTextView) findViewById(R.id.get_security_code_TV);
        securityCodeEdit = (MyEditText) findViewById(R.id.security_code_et);
        securityCodeEdit.setLeftView(findViewById(R.id.ic_security));
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    @Override
    public void bindListener() {
        getCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The "name" extra is prefilled only when it passes the same mobile-number check the
        // buttons use; anything else leaves the field empty.
        String phone = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(phone)) {
            if (CheckUtil.isMobileNO2(phone)) {
                phoneEdit.setText(phone);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_password;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.get_security_code_TV:
                // The input is not trimmed, so surrounding spaces are left for isMobileNO2 to
                // accept or reject.
                String phone = phoneEdit.getEditableText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ShowUtils.showToast(R.string.phone_is_null);
                } else if (!CheckUtil.isMobileNO2(phone)) {
                    ShowUtils.showToast(R.string.phone_invalid);
                } else {
                    // Nothing is sent from this branch. The dialog gets the phone, an empty
                    // string, typeTwo, codeTwenty and a ForgetPasswordCallback bound to this
                    // activity, and the code request is left to them.
                    AlertDialogUtil.getInstance().showImageCodeAlertDialog(this, phone, "", AppConfig.typeTwo, AppConfig.codeTwenty, new ForgetPasswordCallback(this));
                }
                break;
            case R.id.confirm:
                String mPhone = phoneEdit.getEditableText().toString();
                String mSecurityCode = securityCodeEdit.getEditableText().toString();
                // Checks run in order and only the first failure is shown: empty phone, then
                // invalid phone, then empty code.
                if (TextUtils.isEmpty(mPhone)) {
                    ShowUtils.showToast(R.string.phone_is_null);
                } else if (!CheckUtil.isMobileNO2(mPhone)) {
                    ShowUtils.showToast(R.string.phone_invalid);
                } else if (TextUtils.isEmpty(mSecurityCode)) {
                    ShowUtils.showToast(R.string.security_code_is_null);
                } else {
                    showWaitingDialog();
                    HashMap<String, String> mapParams = new HashMap<String, String>();
                    mapParams.put("mobile", mPhone);
                    mapParams.put("verifyCode", mSecurityCode);
                    // The sign is taken over phone + code + app secret joined in that order.
                    // Changing the order or the fields changes the sign sent with the request.
                    String sign = Utils.getSign(mPhone + mSecurityCode + AppConfig.appSecret);
                    mapParams.put("sign", sign);
                    getDataFromServer(1, ServerUrl.URL_CHECK_RESET_PASSWORD_CODE, mapParams, QBStringDataModel.class, new ForgetPasswordResponseListener(this, mPhone), mErrorListener);
                }
                break;
        }
    }
}
