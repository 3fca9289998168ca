/*
 * Sets a new login password. start opens the screen for a result with request code 21 and
 * isBindPhone set to true. onClick checks that the password is not empty and that it passes
 * CheckUtil.verifyLoginPWD. It then POSTs the encrypted password, a signature and a trace-id
 * header to the set-login-password URL. A SetLoginPasswordResponseListener handles success, and
 * the inherited mErrorListener handles failure.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.PasswordVisiableEditText;

import java.util.HashMap;
import java.util.Map;

public class SetLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText passwordEdit;

    private Button confirmButton;

    boolean isBindPhone;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetLoginPasswordActivity.class);
        intent.putExtra("isBindPhone", true);
        activity.startActivityForResult(intent, 21);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.login_password_set);
    }

    @Override
    public void initViews(Context context, View container) {
        // The custom view wraps the real EditText, and the password is read from the inner field
        // it returns.
        PasswordVisiableEditText edit = (PasswordVisiableEditText) findViewById(R.id.password);
        edit.setPwdVisiable(false);
        passwordEdit = edit.getPasswordEdit();
        passwordEdit.setHint("密码");

        confirmButton = (Button) findViewById(R.id.confirm);

        // If the screen is opened some other way than start, the extra is missing and the flag is
        // false.
        isBindPhone = getIntent().getBooleanExtra("isBindPhone", false);
    }

    @Override
    public void bindListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_login_password;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String password = passwordEdit.getEditableText().toString();
        // An empty password gets the "password is null" message before the format check, so it
        // never reaches the "invalid" message.
        if (TextUtils.isEmpty(password)) {
            ShowUtils.showToast(this, R.string.password_is_null);
        } else if (CheckUtil.verifyLoginPWD(password)) {
            showWaitingDialog();
            QBaoJsonRequest request = new QBaoJsonRequest<QBDataModel>(com.android.volley.Request.Method.POST,
                    ServerUrl.URL_SET_LOGIN_PWD, QBDataModel.class,
                    new SetLoginPasswordResponseListener(this), mErrorListener);
            // The same stored key encrypts the password and is also mixed into the signature, so
            // both parameters depend on it.
            String key = UserShareedpreference.getScryptName(mContext);
            request.addParams("password", Utils.getEncryptValue(password, key));
            // The signature is the stored key joined with the encrypted password, and that string
            // is encrypted again with a fixed constant.
            request.addParams("sign", Utils.getEncryptValue(key + Utils.getEncryptValue(password, key), "SIGN_KEY_PLACEHOLDER"));
            Map<String, String> headers = new HashMap<String, String>();
            // The trace id from the HomeUserInfo singleton goes into the header named by
            // AppConfig.traceIdKey.
            headers.put(AppConfig.traceIdKey, HomeUserInfo.getInstance().getTraceId());
            request.setHeaders(headers);
            executeRequest(request);
        } else {
            ShowUtils.showToast(this, R.string.password_invalid);
        }
    }

}
