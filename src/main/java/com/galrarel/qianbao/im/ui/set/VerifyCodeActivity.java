/*
 * Checks a code sent to the bound phone or e-mail and then opens the next screen. The three start
 * methods build the same intent through intent(). They differ in whether the screen is started for
 * a result, which channel is used, and whether the change-password extras are added; initViews
 * reads all of these back with defaults. One onClick serves both buttons with a shared params map
 * holding the uuid and the channel type: the send button posts it to the SMS or e-mail endpoint,
 * and the next button adds the typed code and posts to the verify endpoint. VerifiedListener
 * passes the returned string to onVerified, which picks the next screen, sets RESULT_OK and
 * finishes.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;

/**
 * 验证已绑定的手机（或邮箱）：发送验证码并校验，通过后按用途继续——设置支付密码、绑定新手机或修改密码。
 */
public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {

    /** 服务器给的凭据 */
    String data;
    /**
     * Purpose of the check; compared with AppConfig.tradePwdVerifyType in onVerified, and
     * AppConfig.bindMobileVerifyType when the extra is missing.
     */
    int verifyType;
    /**
     * Chooses e-mail over SMS for the title, the send endpoint and the type parameter.
     */
    boolean byEmail;
    boolean updatePwdMode;
    /**
     * Read only in change-password mode: 1 launches UpdatePasswordActivity as type 0, and any
     * other value as type 1.
     */
    int checkType;
    private EditText codeEdit;
    private TextView sendView;

    public static void startSecurity(Activity activity, String data, int verifyType) {
        // Always uses the phone channel, and the screen is not started for a result.
        activity.startActivity(intent(activity, data, verifyType, false));
    }

    public static void startTrade(Activity activity, String data, int verifyType, boolean byEmail, int requestCode) {
        activity.startActivityForResult(intent(activity, data, verifyType, byEmail), requestCode);
    }

    public static void startChangePwd(Activity activity, String data, int verifyType, boolean updatePwdMode, int checkType) {
        // Passes byEmail as true, so this path sends the code by e-mail and uses the e-mail title.
        Intent intent = intent(activity, data, verifyType, true);
        intent.putExtra("updatePwdMode", updatePwdMode);
        intent.putExtra("checkType", checkType);
        activity.startActivity(intent);
    }

    static Intent intent(Activity activity, String data, int verifyType, boolean byEmail) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("verifyType", verifyType);
        intent.putExtra("byEmail", byEmail);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public void initViews(Context context, View view) {
        Intent intent = getIntent();
        data = intent.getStringExtra("data");
        verifyType = intent.getIntExtra("verifyType", AppConfig.bindMobileVerifyType);
        byEmail = intent.getBooleanExtra("byEmail", false);
        updatePwdMode = intent.getBooleanExtra("updatePwdMode", false);
        checkType = intent.getIntExtra("checkType", 0);
        setTitle(byEmail ? R.string.verify_email_title : R.string.verify_phone_title);
        codeEdit = (EditText) findViewById(R.id.verify_code_input);
        sendView = (TextView) findViewById(R.id.verify_code_send);
    }

    @Override
    public void bindListener() {
        sendView.setOnClickListener(this);
        findViewById(R.id.verify_code_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uuid", data);
        // AppConfig.typeTwo goes with e-mail and typeOne with phone; the same value is sent with
        // both the send call and the verify call.
        params.put("type", byEmail ? AppConfig.typeTwo : AppConfig.typeOne);
        // Shown before the branch, which is why the empty-code path below has to hide it again.
        showWaitingDialog();
        if (v.getId() == R.id.verify_code_send) {
            String url = byEmail ? ServerUrl.URL_SEND_EMAIL_CODE : ServerUrl.URL_GET_MSG_CODE;
            getDataFromServer(1, url, params, QBDataModel.class, new SentListener(this), mErrorListener);
        } else {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                hideWaitingDialog();
                ShowUtils.showToast(this, R.string.verify_code_empty);
                return;
            }
            params.put("code", code);
            getDataFromServer(1, ServerUrl.URL_SECURITY_VERIFY_MOBILE_CODE, params, QBStringDataModel.class,
                    new VerifiedListener(this), mErrorListener);
        }
    }

    /** 验证通过：按用途打开下一页 */
    final void onVerified(String uuid) {
        // An empty or null uuid from the server falls back to the credential this screen was
        // started with.
        String next = TextUtils.isEmpty(uuid) ? data : uuid;
        // Trade-password verification takes priority over updatePwdMode, and PhoneBindActivity
        // handles every other case.
        if (verifyType == AppConfig.tradePwdVerifyType) {
            SetPaymentPasswordActivity.start(this, next);
        } else if (updatePwdMode) {
            // checkType 1 gives type 0, setting the login password; any other value gives type 1,
            // changing the bound phone. next is passed in the phone extra.
            UpdatePasswordActivity.launch(this, checkType != 1 ? 1 : 0, next);
        } else {
            PhoneBindActivity.start(this, next);
        }
        // Only callers that used startTrade receive this result; screens opened with startActivity
        // get none.
        setResult(RESULT_OK);
        finish();
    }

    static final class SentListener implements com.android.volley.Response.Listener {
        final VerifyCodeActivity activity;

        SentListener(VerifyCodeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            activity.hideWaitingDialog();
            ShowUtils.showToast(activity, R.string.verify_code_sent);
        }
    }

    static final class VerifiedListener implements com.android.volley.Response.Listener {
        final VerifyCodeActivity activity;

        VerifiedListener(VerifyCodeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            activity.hideWaitingDialog();
            // A null response becomes null here, and onVerified turns that into the original data.
            activity.onVerified(response == null ? null : ((QBStringDataModel) response).getData());
        }
    }
}
