/*
 * Links a third-party login, whose name arrives as the "thirdUsername" extra, to an existing
 * account. On the bind button the trimmed account and password are checked for emptiness, then a
 * waiting dialog shows while the account and its sign go to URL_GET_USERNAME. The password is not
 * sent with that request; it is handed to BindAccountSuccessListener, and failures go to
 * BindAccountErrorListener. loginAccount posts the follow-up login request. The screen is started
 * for a result with request code 0, so the caller gets its outcome in onActivityResult.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read in initViews from the intent; null if the caller started this screen without the extra.
     */
    String thirdUsername;
    private EditText accountEdit;
    private EditText passwordEdit;

    public static void start(Activity activity, String thirdUsername) {
        Intent intent = new Intent(activity, BindAccountActivity.class);
        intent.putExtra("thirdUsername", thirdUsername);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void initViews(Context context, View rootView) {
        thirdUsername = getIntent().getStringExtra("thirdUsername");
        // The bind button's listener is set here, which is why bindListener is empty.
        findViewById(R.id.bt_bind_account).setOnClickListener(this);
        accountEdit = (EditText) findViewById(R.id.et_bind_account);
        passwordEdit = (EditText) findViewById(R.id.et_bind_password);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_account_activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Trimming makes whitespace-only input count as empty for the checks below.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ShowUtils.showToast(mContext, "请输入登录账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ShowUtils.showToast(mContext, R.string.password_miss_str);
            return;
        }
        showWaitingDialog();
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("account", account);
        // The sign comes from the account and the app secret via getEncryptValue.
        // ForgetPasswordActivity signs with getSign over a concatenation instead.
        String sign = Utils.getEncryptValue(account, AppConfig.appSecret);
        mapParams.put("sign", sign);
        getDataFromServer(1, ServerUrl.URL_GET_USERNAME, mapParams, QBStringDataModel.class, new BindAccountSuccessListener(this, password), new BindAccountErrorListener(this));
    }

    /**
     * Posts to URL_ACCOUNT4CLIENT_LOGIN through executeRequest rather than getDataFromServer.
     * Success goes to LoginSuccessResponseListener and errors to SessionErrorListener, both bound
     * to this activity.
     */
    public final void loginAccount() {
        QBaoJsonRequest<UserInfoAfterLogin> qBaoJsonRequest = new QBaoJsonRequest(1, ServerUrl.URL_ACCOUNT4CLIENT_LOGIN, UserInfoAfterLogin.class, new LoginSuccessResponseListener(this), new SessionErrorListener(this));
        qBaoJsonRequest.setPretreatment(false);
        executeRequest(qBaoJsonRequest);

    }
}
