/*
 * Lets the user set a new login password or a new payment password, after the old one has been
 * checked elsewhere and passed in. The start method packs the old password, the mode flag and a
 * uuid into the intent; initActionBar reads the flag to pick the title, and onClick reads the rest
 * when submitting. Each mode validates the new password with its own rule, encrypts both passwords
 * with the stored scrypt name, and sends a signed request carrying a trace id to its own endpoint
 * and success listener.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.PasswordVisiableEditText;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText passwordEdit;
	private Button confirmButton;
	private boolean isLoginPassword;
	private String uuid;
	/**
	 * The uuid given here is sent back to the server unchanged and is also part of the sign.
	 */
	public static void start(Activity context, String oldPassword, boolean isLoginPassword, String uuid) {
		Intent intent = new Intent(context, ChangePasswordActivity.class);
		intent.putExtra("oldpassword", oldPassword);
		intent.putExtra("isLoginPassword", isLoginPassword);
		intent.putExtra("uuid", uuid);
		context.startActivity(intent);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		// A missing flag defaults to false, so the screen falls into payment-password mode.
		isLoginPassword = getIntent().getBooleanExtra("isLoginPassword", false);
		if (isLoginPassword) {
			mActionBar.setTitle(R.string.new_login_password);
		} else {
			mActionBar.setTitle(R.string.new_payment_password);
		}
	}

	@Override
    public void initViews(Context context, View view) {
		PasswordVisiableEditText edittext = (PasswordVisiableEditText) findViewById(R.id.new_password);
		// The new password field starts hidden.
		edittext.setPwdVisiable(false);
		passwordEdit = edittext.getPasswordEdit();
		confirmButton = (Button) findViewById(R.id.confirm);

		passwordEdit.setHint("密码6-14位");
        uuid=getIntent().getStringExtra("uuid");
	}

	@Override
	public void bindListener() {
		confirmButton.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_pay_password;
	}

	@Override
	public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
		// The old password is read from the intent on each tap and is not checked here.
		String oldPassword = getIntent().getStringExtra("oldpassword");
		String newPassowrd = passwordEdit.getEditableText().toString();
		// From the first tap on, the field accepts at most 15 characters; the text already read
		// above is not cut.
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		if (TextUtils.isEmpty(newPassowrd)) {
			ShowUtils.showToast(R.string.password_is_null);
			return;
		}
		if (isLoginPassword) {
			if (!CheckUtil.verifyLoginPWD(newPassowrd)) {
				ShowUtils.showToast(R.string.password_invalid);
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			String scryName = UserShareedpreference.getScryptName(mContext);
			// Login sign order: scrypt name, encrypted old password, encrypted new password, uuid,
			// then app secret; changing this order changes the digest.
			String safeString = scryName+Utils.getEncryptValue(oldPassword, scryName)+Utils.getEncryptValue(newPassowrd, scryName)+uuid+ AppConfig.appSecret;
			params.put("oldPassword", Utils.getEncryptValue(oldPassword, scryName));
			params.put("newPassword", Utils.getEncryptValue(newPassowrd, scryName));
			params.put("sign", Utils.getSign(safeString));
            params.put("uuid",uuid);
			showWaitingDialog();
			// The plain new password is handed to the success listener along with this activity.
			getDataFromServerNeedTraceID(1, ServerUrl.URL_CHANGE_PASSWORD_NEW, params, QBDataModel.class,
					new ChangePasswordSuccessListener(this, newPassowrd), mErrorListener);
		} else {
			if (!CheckUtil.verifyPayPwd(newPassowrd)) {
				ShowUtils.showToast(R.string.pay_password_invalid);
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			String scryName = UserShareedpreference.getScryptName(mContext);
			// Unlike the login branch, the payment sign leaves out the old password: encrypted new
			// password, scrypt name, uuid, then app secret.
			String safeString = Utils.getEncryptValue(newPassowrd, scryName)+scryName+uuid+AppConfig.appSecret;
            params.put("oldTradePwd", Utils.getEncryptValue(oldPassword, scryName));
            params.put("newTradePwd", Utils.getEncryptValue(newPassowrd, scryName));
            params.put("sign", Utils.getSign(safeString));
            params.put("uuid", uuid);
            showWaitingDialog();
            // Both branches use the trace-id variant of the request and the inherited
            // mErrorListener.
            getDataFromServerNeedTraceID(1, ServerUrl.URL_CHANGE_TRADE_PWD_NEW, params, QBDataModel.class, new ChangePaymentPasswordSuccessListener(this), mErrorListener);
		}
	}
}
