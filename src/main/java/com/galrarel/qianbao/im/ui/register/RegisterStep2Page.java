/*
 * Second registration screen, where the user enters the SMS code sent to the number passed from
 * step one. A countdown starts as soon as listeners are bound, and goNextStep restarts it each
 * time a new code is sent. Resending and voice verification both go back through requestImageCode.
 * checkSmsCode posts the number and code to the server and passes the reply to
 * Step2SmsVerifySuccessListener or Step2ErrorListener.
 */
package com.galrarel.qianbao.im.ui.register;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.CountDownTextView;

import java.util.HashMap;

/**
 * <p>
 * 描述:注册页面2.
 * <p>
 */
public class RegisterStep2Page extends RegisterBasePage {

    @Bind(R.id.tips)
    TextView tips;

    @Bind(R.id.change_tel)
    TextView changeTel;

    @Bind(R.id.pswView)
    GridPasswordView pswView;

    @Bind(R.id.count)
    CountDownTextView count;  //计数

    @Bind(R.id.count_parent)
    LinearLayout countParent;  //计数父

    @Bind(R.id.resend_sms_code)
    TextView resendSmsCode;  //重新发送短信代码

    @Bind(R.id.speech_verify)
    TextView speechVerify;

    /**
     * Taken from the "tel" extra in initData and used for every request on this page.
     */
    String phone;

    // 校验输入的短信验证码
    static void checkSmsCode(RegisterStep2Page page, String smsCode) {
        // Reads the phone from the page field, so initData must have run before this is called.
        page.showWaitingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", page.phone);
        map.put("securityCode", smsCode);
        page.getDataFromServer(1, ServerUrl.URL_CHECK_REG_TEL_SMSCODE_VALID, map, QBStringDataModel.class,
                new Step2SmsVerifySuccessListener(page, smsCode), new Step2ErrorListener(page));
    }

    @Override
    public void initViews(Context context, View view) {
        ButterKnife.bind(this);
        setTitle("确认手机");
        pswView.setPasswordType(com.jungly.gridpasswordview.PasswordType.NUMBER);
        pswView.forceInputViewGetFocus();
        pswView.setOnPasswordChangedListener(new Step2PasswordInputListener(this));
    }

    @Override
    public void bindListener() {
        // Starts at once because step one sent a code just before opening this page.
        count.setListener(new Step2CountDownListener(this));  //设置倒计时监听
        count.startCountDown();
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("tel");
        String string = getResources().getString(R.string.register_step2_tips, phone);
        int length = string.length();
        SpannableString spannableString = new SpannableString(string);
        // Makes the last 11 characters bold, on the basis that the formatted tips text ends with
        // the number. For example, a 40-character string gets a span from index 29 to 40.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), length - 11, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setText(spannableString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_2_step;
    }  //注册布局2

    @OnClick({R.id.change_tel, R.id.resend_sms_code, R.id.speech_verify})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.change_tel:  //改变电话
                // Finishing returns to step one, where the number field still holds the value that
                // was sent.
                finish();
                break;

            case R.id.resend_sms_code:   //重新发送短信代码
                requestImageCode(phone, false);
                break;

            case R.id.speech_verify:  //声音验证
                // Voice verification is refused while the countdown is still running. The toast
                // puts the counter's current text before the retry message.
                if (!count.isComplete()) {
                    ShowUtils.showToast(count.getText() + "秒后重试");
                } else {
                    requestImageCode(phone, true);
                }
                break;
        }
    }

    @Override
    protected final void goNextStep() {
        // A newly sent code restarts the countdown here instead of opening another page.
        count.startCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must run before ButterKnife.unbind, because unbind sets count to null.
        count.stopCountDown();
        ButterKnife.unbind(this);
    }
}
