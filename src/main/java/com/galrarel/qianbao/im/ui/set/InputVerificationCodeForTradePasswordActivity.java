/*
 * Verification step for payment-password recovery that works with either the bound phone or the
 * bound email, chosen by the "type" extra. One onClick serves both buttons: the send button asks
 * the server to send a code, and the next button posts the typed code for checking. Both requests
 * carry the type mapped to AppConfig.typeOne or typeTwo. StepListener is told which request it
 * answers, and either confirms that a code was sent or moves on to the next step, which differs by
 * type.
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
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;

/**
 * 找回支付密码：向绑定的手机（type 1）或邮箱（type 2）发验证码并校验，通过后核对身份，再设置新的支付密码。
 */
public class InputVerificationCodeForTradePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initViews, then used by onClick and StepListener; only 2 means email, and every
     * other value is handled as phone.
     */
    int type;
    private EditText codeEdit;
    private TextView sendView;

    /** 打开验证页，type 1手机、2邮箱 */
    public static void a(Activity activity, int type) {
        Intent intent = new Intent(activity, InputVerificationCodeForTradePasswordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public void initViews(Context context, View view) {
        // A missing extra defaults to 1, the phone path.
        type = getIntent().getIntExtra("type", 1);
        setTitle(type == 2 ? R.string.verify_email_title : R.string.verify_phone_title);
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
        // The waiting dialog is shown before the id check, so the empty-code branch below must
        // hide it again before returning.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type == 2 ? AppConfig.typeTwo : AppConfig.typeOne);
        showWaitingDialog();
        if (v.getId() == R.id.verify_code_send) {
            // Phone and email use different endpoints; for example, type 2 sends through
            // URL_SEND_EMAIL_CODE and checks through URL_VALIDATE_EMAIL_CODE.
            String url = type == 2 ? ServerUrl.URL_SEND_EMAIL_CODE : ServerUrl.URL_GET_MSG_CODE;
            // false marks this as the send request, so a successful reply only shows a toast and
            // the user stays here to type the code.
            getDataFromServer(1, url, params, QBDataModel.class, new StepListener(this, false), mErrorListener);
        } else {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                hideWaitingDialog();
                ShowUtils.showToast(this, R.string.verify_code_empty);
                return;
            }
            params.put("code", code);
            String url = type == 2 ? ServerUrl.URL_VALIDATE_EMAIL_CODE : ServerUrl.URL_SECURITY_VERIFY_MOBILE_CODE;
            // true marks a passed check, so a successful reply leaves this screen for the next
            // step.
            getDataFromServer(1, url, params, QBDataModel.class, new StepListener(this, true), mErrorListener);
        }
    }

    static final class StepListener implements com.android.volley.Response.Listener {
        final InputVerificationCodeForTradePasswordActivity activity;
        /**
         * Set by whoever builds the request, not read from the response; the reply body itself is
         * never examined.
         */
        final boolean verified;

        StepListener(InputVerificationCodeForTradePasswordActivity activity, boolean verified) {
            this.activity = activity;
            this.verified = verified;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            activity.hideWaitingDialog();
            if (!verified) {
                ShowUtils.showToast(activity, R.string.verify_code_sent);
            } else if (activity.type == 2) {
                // 邮箱验证后还要核对银行卡号
                InputCardNoForTradePasswordActivity.start(activity);
                activity.finish();
            } else {
                // 手机验证后回答密保问题，再核对银行卡号
                AnswerQuestionForTradePasswordActivity.start(activity);
                activity.finish();
            }
        }
    }
}
