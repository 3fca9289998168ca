/*
 * Final registration screen, which takes a password and an optional invite code for the number and
 * SMS code passed in the intent. The register button fills a UserItem and checks the password
 * rule. It then encrypts the password with DES under a key chosen by the server environment. It
 * adds a verify code computed from the request fields and posts everything to the registration
 * URL. A TextWatcher is attached to the password field, and showPasswordStrength sets the label's
 * colour and text for a strength level.
 */
package com.galrarel.qianbao.im.ui.register;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.net.Env;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.encryption.DES;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.HashMap;

/**
 *
 *  描述:注册页面3
 *
 * 设置密码 (输入密码 邀请码 )
 *
 */
public class RegisterStep3Page extends BaseActivity {


    @Bind(R.id.psw_ed)
    MyEditText pswEd;

    @Bind(R.id.psw_tips)
    TextView pswTips;

    @Bind(R.id.invite_ed)
    MyEditText inviteEd;

    @Bind(R.id.invite_parent)
    RelativeLayout inviteParent;

    @Bind(R.id.reg_bt)
    Button regBt;

    /**
     * tel and smsCode are filled from the extras in initData and sent unchanged with the
     * registration.
     */
    private String tel;
    private String smsCode;

    /**
     * Created with the page, before its views are bound; bindListener attaches it to pswEd.
     */
    private TextWatcher textWatcher = new Step3PasswordWatcher(this);

    @Override
    public void initViews(Context context, View view) {
        ButterKnife.bind(this);
        setTitle("设置密码");
        pswEd.setCustomIcon(R.drawable.icon_login_delet1);
        inviteEd.setCustomIcon(R.drawable.icon_login_delet1);
    }

    @Override
    public void bindListener() {
        pswEd.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        tel = intent.getStringExtra("tel");
        smsCode = intent.getStringExtra("smsCode");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_3_step;
    }

    @OnClick(R.id.reg_bt)
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.reg_bt:
                String code;
                UserItem item = new UserItem();
                code = inviteEd.getEditableText().toString();
                // An empty invite field falls back to a fixed default code, so recommendCode is
                // never empty in the request.
                code = TextUtils.isEmpty(code) ? "28048" : code;
                item.setActivation_code(code);
                item.setSecurity_code(smsCode);
                item.setName(tel); //电话号码
                code = pswEd.getEditableText().toString();
                // If CheckUtil.verifyRegisterPwd rejects the password, the user only sees a toast;
                // nothing is sent.
                if (!CheckUtil.verifyRegisterPwd(mContext, code)) {
                    ShowUtils.showToast(R.string.password_invalid);
                } else {
                    item.setPassword(code);
                    showWaitingDialog();
                    HashMap<String, String> args = new HashMap<>();
                    String username = item.getName();
                    String password = item.getPassword();
                    String smsCode = item.getSecurity_code();
                    String recommendCode = item.getActivation_code();
                    args.put("username", username);
                    String encryptPsw = null;
                    // The DES key depends on whether ServerUrl.ENV is PROD. So production and test
                    // servers each have to decrypt with their own matching key.
                    String desKey = ServerUrl.ENV == Env.PROD ? "PROD_DES_KEY_PLACEHOLDER" : "TEST_DES_KEY_PLACEHOLDER";
                    try {
                        // If DES.enCrypto throws, no password entry is added and encryptPsw stays
                        // null for the verify code below.
                        encryptPsw = DES.enCrypto(password, desKey);
                        args.put("password", encryptPsw);
                    } catch (Exception e) {
                    }
                    args.put("securityCode", item.getSecurity_code());
                    args.put("recommendCode", recommendCode);
                    args.put("nameType", AppConfig.typeTwo);
                    args.put("id_field", "id");
                    args.put("nickName", username);

                    // getVeryCode receives six values in a fixed order: username, encrypted
                    // password, SMS code, invite code, username again and name type. Any change to
                    // the fields sent above must be made here too.
                    String verifyCode = Utils.getVeryCode(new String[]{username, encryptPsw, smsCode, recommendCode, username, AppConfig.typeTwo});
                    args.put("verifyCode", verifyCode);
                    getDataFromServer(1, ServerUrl.REGIST_NEW, args, QBStringDataModel.class,
                            new Step3RegisterSuccessListener(this, item, username, password),
                            new Step3ErrorListener(this));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    // 按强度等级显示密码强度提示:0弱,1中,2强,其他隐藏
    static void showPasswordStrength(RegisterStep3Page page, int level) {
        // Each visible level sets colour, text and visibility together, so a later call fully
        // replaces an earlier label. GONE also removes the label's space from the layout.
        if (level == 1) {
            page.pswTips.setBackgroundColor(page.getResources().getColor(R.color.reg_pwd_middle));
            page.pswTips.setText("中");
            page.pswTips.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            page.pswTips.setBackgroundColor(page.getResources().getColor(R.color.reg_pwd_strong));
            page.pswTips.setText("强");
            page.pswTips.setVisibility(View.VISIBLE);
        } else if (level == 0) {
            page.pswTips.setBackgroundColor(page.getResources().getColor(R.color.reg_pwd_weak));
            page.pswTips.setText("弱");
            page.pswTips.setVisibility(View.VISIBLE);
        } else {
            page.pswTips.setVisibility(View.GONE);
        }
    }
}
