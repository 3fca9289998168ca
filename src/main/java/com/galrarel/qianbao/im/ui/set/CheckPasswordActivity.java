/*
 * First step of a password change: the user re-enters the current login or payment password for a
 * server check. Callers pick the mode and a uuid through three start methods, which use request
 * code 6 for payment checks and either 5 or a given code for login checks. Login checks are
 * rate-limited by the failure count and times kept in AppBackgroundChecker. Both modes build a
 * QBaoJsonRequest with a trace-id header and hand the typed password to their success listener.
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
import com.galrarel.qianbao.im.ui.gesturelock.AppBackgroundChecker;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.PasswordVisiableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 第一步验证密码
 */
public class CheckPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText passwordEdit;
    private Button confirmButton;
    private boolean isLoginPassword;
    String uuid;

    public static void startWithUuid(Activity activity,String uuid){
        Intent intent = new Intent(activity,CheckPasswordActivity.class);
        intent.putExtra("isLoginPassword",false);
        intent.putExtra("uuid",uuid);
        // Payment mode; the caller receives the result under request code 6.
        activity.startActivityForResult(intent, 6);
    }

    public static void startForLoginCheck(Activity activity,int requestCode){
        Intent intent=new Intent(activity,CheckPasswordActivity.class);
        intent.putExtra("isLoginPassword",true);
        // Uses the fixed uuid "checkLogin" instead of a caller-supplied one.
        intent.putExtra("uuid","checkLogin");
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startLoginCheckWithUuid(Activity activity,String uuid){
        Intent intent = new Intent(activity,CheckPasswordActivity.class);
        intent.putExtra("isLoginPassword",true);
        intent.putExtra("uuid",uuid);
        activity.startActivityForResult(intent,5);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.check_password);
    }


    @Override
    public void initViews(Context context, View view) {
        // Unlike ChangePasswordActivity, a missing flag defaults to login mode here.
        isLoginPassword = getIntent().getBooleanExtra("isLoginPassword", true);
        PasswordVisiableEditText oldPasswordEdit = (PasswordVisiableEditText) findViewById(R.id.password);
        passwordEdit = oldPasswordEdit.getPasswordEdit();
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setText(R.string.next_step);
        if (isLoginPassword) {
            passwordEdit.setHint(R.string.hint_input_old_login_password);
        }else{
            passwordEdit.setHint(R.string.hint_input_old_password_password);
        }
        uuid=getIntent().getStringExtra("uuid");
    }

    @Override
    public void bindListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_set_login_password;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String checkPassword = passwordEdit.getEditableText().toString();
        if (TextUtils.isEmpty(checkPassword)) {
            ShowUtils.showToast(this, R.string.password_is_null);
            return;
        }
        if (isLoginPassword) {
            // Example: two failures, the last one 12 minutes ago, meet the 600000 ms test and are
            // cleared, so the next attempt starts from zero. Three failures from 2 hours ago are
            // still under the 10800000 ms window and stay counted.
            int errorCount = AppBackgroundChecker.getFailedCount();
            // 错误3次锁定3小时, 否则10分钟后重置错误次数
            if ((errorCount == 3 && DateUtil.isTimeLater(AppBackgroundChecker.getLastFailedTime(), 10800000L)) ||
                    (errorCount != 3 && DateUtil.isTimeLater(AppBackgroundChecker.getLastFailedTime(), 600000L))) {
                AppBackgroundChecker.clearFailedCount();//清空

            }
            // Reads the count again because the reset above may have cleared it; a count still at
            // 3 blocks the request and shows the remaining lock time, measured from the lock start
            // rather than from the last failure.
            if (AppBackgroundChecker.getFailedCount() == 3) {


                ShowUtils.showToast(mContext, getString(R.string.surplus_times, DateUtil.surplusTime(AppBackgroundChecker.getLockStartTime(), 10800000L)));
                return;
            }
            showWaitingDialog();
            QBaoJsonRequest<QBDataModel> request = new QBaoJsonRequest<QBDataModel>(1, ServerUrl.URL_CHECK_LOGIN_PASSWORD, QBDataModel.class,
                    new CheckPasswordLoginListener(this, checkPassword), new CheckPasswordErrorListener(this));
            String scrypt = UserShareedpreference.getScryptName(mContext);
            // The password is transformed with the stored scrypt name, and the sign covers the
            // scrypt name and then that transformed value.
            String password = Utils.getPassword(scrypt, checkPassword);
            request.addParams("password", password);
            request.addParams("sign", Utils.getVeryCode(new String[]{scrypt, password}));
            Map<String, String> headers = new HashMap<>();
            // Each request carries the current user's trace id under AppConfig.traceIdKey.
            headers.put(AppConfig.traceIdKey, HomeUserInfo.getInstance().getTraceId());
            request.setHeaders(headers);
            executeRequest(request);
        } else {
            // Only payment mode checks the format locally; in login mode any non-empty password is
            // sent to the server.
            if (!CheckUtil.verifyPayPwd(checkPassword)) {
                ShowUtils.showToast(this, R.string.password_invalid);
                return;
            }
            showWaitingDialog();
            QBaoJsonRequest<QBDataModel> request = new QBaoJsonRequest<QBDataModel>(1, ServerUrl.URL_CHECK_TRADE_PASSWORD, QBDataModel.class, new CheckPasswordSuccessListener(this, checkPassword), mErrorListener);
            // The payment check sends only the encrypted trade password, with no sign parameter.
            request.addParams("tradePassword", Utils.getEncryptValue(checkPassword, UserShareedpreference.getScryptName(mContext)));
            Map<String, String> headers = new HashMap<>();
            headers.put(AppConfig.traceIdKey, HomeUserInfo.getInstance().getTraceId());
            request.setHeaders(headers);
            executeRequest(request);
        }
    }
}
