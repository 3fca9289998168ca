/*
 * Takes a trade password and sends it with a mobile number and an id to pay a service charge and
 * bind the number. The id comes from the "data" extra in initActionBar, and the charge text and
 * number come from the "chargeContent" and "mobile" extras in initViews. onClick checks the
 * password, encodes it and posts the three values to URL_PAY_AND_BIND. The outcome goes to
 * PhonePayBindSuccessListener, which is given the number, or to the shared mErrorListener.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.galrarel.qianbao.im.views.PasswordVisiableEditText;

import java.util.HashMap;

/**
 * 支付缴费
 */
public class PhonePayAndBindActivity extends BaseActivity implements View.OnClickListener{

    private EditText passwordEdit;
    private Button confirmButton;
    private String uuid;
    private TextView serverPayText;
    private String mobile;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // Null when the launcher sets no "data" extra; HashMap takes the null as a value, so the
        // request is still sent.
        uuid = getIntent().getStringExtra("data");
        mActionBar.setTitle(R.string.pay_server_money);
    }

    @Override
    public void initViews(Context context, View contentView) {
        PasswordVisiableEditText et = (PasswordVisiableEditText) findViewById(R.id.security_code_et);
        // The password field starts hidden, so digits show masked.
        et.setPwdVisiable(false);
        passwordEdit = et.getPasswordEdit();
        passwordEdit.setHint("交易密码");
        confirmButton = (Button) findViewById(R.id.confirm);
        serverPayText = (TextView) findViewById(R.id.tv_server_pay);
        // The charge description is shown exactly as the launcher passed it.
        serverPayText.setText(getIntent().getStringExtra("chargeContent"));
        
        mobile = getIntent().getStringExtra("mobile");

    }

    @Override
    public void bindListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_bind_pay;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.confirm:
                String pwd = passwordEdit.getEditableText().toString();
                // The emptiness check runs first, so an empty field gets its own message instead
                // of the general invalid-password one.
                if(TextUtils.isEmpty(pwd)){
                    ShowUtils.showToast(R.string.password_is_null);
                    return;
                }
                
                if(!CheckUtil.verifyPayPwd(pwd)){
                    ShowUtils.showToast(R.string.password_invalid);
                    return;
                }
                
                String mobileMy = this.mobile;
                String uuidMy = this.uuid;
                showWaitingDialog();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("mobile", mobileMy);
                // The password is never put in the map as typed: it goes through
                // Utils.getEncryptValue with the value stored under getScryptName for this
                // context.
                map.put("tradePassword", Utils.getEncryptValue(pwd, UserShareedpreference.getScryptName(mContext)));
                map.put("uuid", uuidMy);
                // Request kind 1 with the three-entry map; the success listener gets this activity
                // and the same number that was sent.
                getDataFromServer(1, ServerUrl.URL_PAY_AND_BIND, map, QBDataModel.class, new PhonePayBindSuccessListener(this,mobileMy), mErrorListener);
                break;
        }
    }
}
