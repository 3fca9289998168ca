/*
 * Lets the user type a new trade password twice and submits it. onClick runs three checks in order
 * and stops at the first that fails, with a toast: not empty, passes CheckUtil.verifyPayPwd, and
 * matches the second entry. When all pass, it shows a waiting dialog and encrypts the password
 * with the stored key. It then POSTs the result as newPassword to the reset-trade-password URL
 * through getDataFromServerNeedTraceID. The reply goes to a SetTradePasswordResponseListener.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.HashMap;

public class SetNewPasswordForTradePasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView nextButton;
    private MyEditText passwordAgainEdit;
    private MyEditText passwordEdit;

    /**
     * 启动当前Activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetNewPasswordForTradePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Context context, View container) {
        nextButton = (TextView) findViewById(R.id.tv_next);
        passwordAgainEdit = (MyEditText) findViewById(R.id.met_password_again);
        passwordEdit = (MyEditText) findViewById(R.id.met_password);

        // Both fields use the same custom delete icon.
        passwordAgainEdit.setCustomIcon(R.drawable.icon_login_delet1);
        passwordEdit.setCustomIcon(R.drawable.icon_login_delet1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        // The action-bar home button follows the same path as the system back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void bindListener() {
        nextButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_next:
                boolean retVlaue = true;
                String pwd = passwordEdit.getText().toString();
                String affirmPwd = passwordAgainEdit.getText().toString();
                // Only the empty-field and mismatch checks move focus, to the field that needs
                // fixing. A format failure leaves focus where it is.
                if (TextUtils.isEmpty(pwd)) {
                    ShowUtils.showToast("新密码不能为空");
                    passwordEdit.requestFocus();
                    retVlaue = false;
                } else if (!CheckUtil.verifyPayPwd(pwd)) {
                    ShowUtils.showToast(R.string.pay_password_invalid);
                    retVlaue = false;
                } else if (!pwd.equals(affirmPwd)) {
                    ShowUtils.showToast(R.string.password_affirm_error);
                    passwordAgainEdit.requestFocus();
                    retVlaue = false;
                }

                if (retVlaue) {
                    // This reads the same text as pwd, which has already passed all three checks.
                    String password = passwordEdit.getText().toString();
                    showWaitingDialog();
                    HashMap<String, String> params = new HashMap<>();
                    // Only the encrypted form of the password is sent, under the key newPassword.
                    params.put("newPassword", Utils.getEncryptValue(password, UserShareedpreference.getScryptName(mContext)));
                    getDataFromServerNeedTraceID(com.android.volley.Request.Method.POST, ServerUrl.URL_RESET_TRADE_PASSWORD, params, QBDataModel.class, new SetTradePasswordResponseListener(this), mErrorListener);                }
                break;
        }
    }

    @Override
    public void initData() {
        mActionBar.setTitle("设置交易密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_password_for_trade_password;
    }
}
