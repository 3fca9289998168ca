/*
 * Runs a three-panel flow inside one screen: stepViews holds the panels, and goToStep shows
 * exactly one of them while keeping step in step with it. initViews reads activityType (2 when the
 * extra is missing) and accountPhone from the intent and hides either the new-phone or the
 * new-password field to match. bindListener then picks the step-two submit handler by type.
 * Requests are QBaoJsonRequest objects with form params sent through executeRequest; each static
 * submit shows the waiting dialog and hands the reply to a listener class that moves the flow on.
 * requestUuid is sent by the set-password and bind-phone submits, so it must hold the step-one
 * credential before either runs.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;

/**
 * 手机验证后修改账户信息，分三步：1 短信验证手机，2 输入新内容并提交，3 完成。
 * activityType 0：设置登录密码；1：更换绑定手机；2：找回（重置）登录密码。
 */
public class UpdatePasswordActivity extends BaseActivity {

    int activityType;

    /**
     * 1-based and kept within 1..stepViews.length, because goToStep is the only writer and rejects
     * other values.
     */
    int step = 1;

    /** 账户的手机号（找回密码时为登录名） */
    String accountPhone;

    /** 短信验证通过后服务器给的凭据 */
    String requestUuid;

    MyEditText newPhoneEdit;

    EditText newPasswordEdit;

    TextView getCodeView;

    private EditText codeEdit;

    private View[] stepViews;

    private CountDownTimer countDownTimer;

    public static void launch(Activity activity, int type, String phone) {
        Intent intent = new Intent(activity, UpdatePasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initViews(Context context, View view) {
        // A missing type falls back to 2, the reset mode, which decides the title and the visible
        // fields.
        activityType = getIntent().getIntExtra("type", 2);
        accountPhone = getIntent().getStringExtra("phone");
        stepViews = new View[]{findViewById(R.id.update_step_1), findViewById(R.id.update_step_2),
                findViewById(R.id.update_step_3)};
        ((TextView) findViewById(R.id.account_phone)).setText(accountPhone);
        codeEdit = (EditText) findViewById(R.id.sms_code_edit);
        getCodeView = (TextView) findViewById(R.id.get_code);
        newPhoneEdit = (MyEditText) findViewById(R.id.new_phone_edit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
        // Type 1 shows only the new-phone field; every other type shows the password field and its
        // show-password box.
        newPhoneEdit.setVisibility(activityType == 1 ? View.VISIBLE : View.GONE);
        newPasswordEdit.setVisibility(activityType == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.show_password).setVisibility(activityType == 1 ? View.GONE : View.VISIBLE);
        setTitle(activityType == 0 ? R.string.set_login_password
                : activityType == 1 ? R.string.change_bind_phone : R.string.retrieve_password);
    }

    @Override
    public void bindListener() {
        getCodeView.setOnClickListener(new UpdatePasswordClickListener(this));
        findViewById(R.id.step1_next).setOnClickListener(new UpdatePasswordStepOneClickListener(this));
        ((CheckBox) findViewById(R.id.show_password)).setOnCheckedChangeListener(new UpdatePasswordCheckedListener(this));
        newPhoneEdit.setOnRightDrawableClickListener(new UpdatePasswordClearClickListener(this));
        // Chosen once from activityType: type 1 submits a new phone, and every other type goes
        // through the navigation listener.
        findViewById(R.id.step2_submit).setOnClickListener(activityType == 1
                ? new UpdatePasswordPhoneClickListener(this) : new UpdatePasswordNavClickListener(this));
        findViewById(R.id.step3_done).setOnClickListener(new UpdatePasswordDoneClickListener(this));
    }

    @Override
    public void initData() {
        goToStep(this, 1);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that onTick and onFinish do not touch views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    static void goToStep(UpdatePasswordActivity activity, int step) {
        // Out-of-range steps are ignored and the current panel stays; step 2, for example, shows
        // stepViews[1] and hides the other two.
        if (step < 1 || step > activity.stepViews.length) {
            return;
        }
        activity.step = step;
        for (int i = 0; i < activity.stepViews.length; i++) {
            activity.stepViews[i].setVisibility(i == step - 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** 向手机发送短信验证码，按钮倒计时60秒 */
    static void requestSmsCode(UpdatePasswordActivity activity, String phone, TextView codeView) {
        // An empty number stops here with a toast; no dialog is shown and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            ShowUtils.showToast(activity, R.string.phone_is_null);
            return;
        }
        activity.showWaitingDialog();
        QBaoJsonRequest<QBDataModel> request = new QBaoJsonRequest<QBDataModel>(1, ServerUrl.URL_GET_MSG_CODE,
                QBDataModel.class, new SmsSentListener(activity), activity.mErrorListener);
        request.addParams("mobile", phone);
        // The countdown starts only from SmsSentListener, so a send that fails leaves the button
        // enabled.
        activity.executeRequest(request);
    }

    final void startCountDown() {
        // Disabled for the whole countdown, so no second code can be requested until onFinish
        // enables it again.
        getCodeView.setEnabled(false);
        // 60000 ms in total with 1000 ms ticks; the label shows whole seconds by integer division,
        // e.g. 59,500 ms left shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeView.setText(getString(R.string.rest_sec, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                getCodeView.setEnabled(true);
                getCodeView.setText(R.string.get_sms_code);
            }
        }.start();
    }

    /** 第一步：校验短信验证码，取得凭据后进入第二步 */
    static void verifySmsCode(UpdatePasswordActivity activity) {
        String code = activity.codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ShowUtils.showToast(activity, R.string.verify_code_empty);
            return;
        }
        activity.showWaitingDialog();
        QBaoJsonRequest<QBStringDataModel> request = new QBaoJsonRequest<QBStringDataModel>(1,
                ServerUrl.URL_CHECK_RESET_PASSWORD_CODE, QBStringDataModel.class,
                new UpdatePasswordUuidListener(activity), activity.mErrorListener);
        // Verifies against accountPhone from the intent, not against any number typed on this
        // screen.
        request.addParams("mobile", activity.accountPhone);
        request.addParams("verifyCode", code);
        activity.executeRequest(request);
    }

    static void showPassword(UpdatePasswordActivity activity, boolean visible) {
        // Keeps the text class and swaps only the variation: VISIBLE_PASSWORD shows the
        // characters, PASSWORD masks them.
        activity.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor back at the end of the text after the input type changes.
        activity.newPasswordEdit.setSelection(activity.newPasswordEdit.getText().length());
    }

    /**
     * Returns the typed text unchanged, or null after a toast when it is empty; emptiness is the
     * only check made here.
     */
    final String checkedNewPassword() {
        String password = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ShowUtils.showToast(this, R.string.password_is_null);
            return null;
        }
        return password;
    }

    /** 设置登录密码 */
    static void submitSetPassword(UpdatePasswordActivity activity) {
        String password = activity.checkedNewPassword();
        if (password == null) {
            return;
        }
        activity.showWaitingDialog();
        QBaoJsonRequest<QBDataModel> request = new QBaoJsonRequest<QBDataModel>(1, ServerUrl.URL_SET_LOGIN_PWD,
                QBDataModel.class, new UpdatePasswordStepListener(activity), activity.mErrorListener);
        request.addParams("password", password);
        request.addParams("uuid", activity.requestUuid);
        activity.executeRequest(request);
    }

    /** 更换绑定的手机号 */
    static void submitBindPhone(UpdatePasswordActivity activity) {
        // Sends whatever the new-phone field holds, together with the credential from step one.
        activity.showWaitingDialog();
        QBaoJsonRequest<QBDataModel> request = new QBaoJsonRequest<QBDataModel>(1, ServerUrl.URL_BIND_MOBILE,
                QBDataModel.class, new UpdatePasswordNextListener(activity), activity.mErrorListener);
        request.addParams("mobile", activity.newPhoneEdit.getText().toString());
        request.addParams("uuid", activity.requestUuid);
        activity.executeRequest(request);
    }

    /** 重置登录密码：先取随机串加密新密码，再提交 */
    static void submitResetPassword(UpdatePasswordActivity activity) {
        String password = activity.checkedNewPassword();
        if (password == null) {
            return;
        }
        activity.showWaitingDialog();
        // Only the random string is requested here; ResetLoginPasswordListener keeps the password
        // and carries out the rest of the reset.
        QBaoJsonRequest<QBStringDataModel> request = new QBaoJsonRequest<QBStringDataModel>(1,
                ServerUrl.URL_GET_RANDOM_CODE, QBStringDataModel.class,
                new ResetLoginPasswordListener(activity, password), activity.mErrorListener);
        activity.executeRequest(request);
    }

    /** 更换手机时，新号码填好后向新号码发验证码 */
    final void requestProtectQuestion() {
        // Reuses the same send and countdown path as for the account number, but with the newly
        // typed number.
        requestSmsCode(this, newPhoneEdit.getText().toString(), getCodeView);
    }

    static final class SmsSentListener implements com.android.volley.Response.Listener<QBDataModel> {
        private final UpdatePasswordActivity activity;

        SmsSentListener(UpdatePasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request<?> request, QBDataModel response) {
            activity.hideWaitingDialog();
            // The countdown begins only once the server has answered the send request.
            activity.startCountDown();
        }
    }
}
