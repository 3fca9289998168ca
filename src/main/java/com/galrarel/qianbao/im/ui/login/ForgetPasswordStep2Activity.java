/*
 * Second step of password recovery, where the user sets a new password. start passes uuid and
 * phone as extras. submitNewPassword checks the password, then looks up the account name for the
 * phone and hands the password to ResetPasswordUsernameListener. showSuccessDialog shows a dialog
 * that cannot be dismissed, whose button is handled by PasswordResetDialogListener. Both helpers
 * are static and take the activity, so the listener classes in this package can drive the screen
 * through them.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.PasswordVisiableEditText;

import java.util.HashMap;

public class ForgetPasswordStep2Activity extends BaseActivity {
    private Button confirmButton;
    EditText passwordEdit;
    /**
     * Both are read in initViews from the extras set by start, and are null if those are missing.
     */
    String uuid;
    String phone;

    // Validates the new password, then looks up the account name before resetting it
    static void submitNewPassword(ForgetPasswordStep2Activity activity) {
        String password = activity.passwordEdit.getEditableText().toString();
        if (TextUtils.isEmpty(password)) {
            ShowUtils.showToast(R.string.password_is_null);
        } else if (CheckUtil.verifyLoginPWD(password)) {
            activity.showWaitingDialog();
            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("account", activity.phone);
            // Signed the same way as the account lookup in BindAccountActivity: the phone with the
            // app secret via getEncryptValue.
            mapParams.put("sign", Utils.getEncryptValue(activity.phone, AppConfig.appSecret));
            // Only the phone goes to the server here; the new password rides along in the listener
            // for the next request.
            activity.getDataFromServer(1, ServerUrl.URL_GET_USERNAME, mapParams, QBStringDataModel.class, new ResetPasswordUsernameListener(activity, password),
                    activity.mErrorListener);
        } else {
            ShowUtils.showToast(R.string.password_invalid);
        }
    }

    static void showSuccessDialog(ForgetPasswordStep2Activity activity) {
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(1);
        dialog.setTitle(R.string.success_set);
        dialog.setMsg(R.string.use_new_password);
        // With touch-outside and back cancelling both off, the dialog's button listener is its
        // only way to close.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setClickListener(new PasswordResetDialogListener(activity));
        dialog.showDialog();
    }

    public static void start(Context context, String uuid, String phone) {
        Intent updatePasswordIndent = new Intent(context, ForgetPasswordStep2Activity.class);
        updatePasswordIndent.putExtra("uuid", uuid);
        updatePasswordIndent.putExtra("phone", phone);
        context.startActivity(updatePasswordIndent);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.retrieve_password);
    }

    @Override
    public void initViews(Context context, View rootView) {
        PasswordVisiableEditText password = (PasswordVisiableEditText) findViewById(R.id.password);
        // Starts with the new password masked.
        password.setPwdVisiable(false);
        passwordEdit = password.getPasswordEdit();
        passwordEdit.setHint("新密码");
        confirmButton = (Button) findViewById(R.id.confirm);
        uuid = getIntent().getStringExtra("uuid");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void bindListener() {
        confirmButton.setOnClickListener(new ForgetPasswordStep2ClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password2;
    }

}
