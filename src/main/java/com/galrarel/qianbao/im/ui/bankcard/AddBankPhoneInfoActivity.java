/*
 * Takes the bank chosen earlier, with its card number, holder name and ID already set, and
 * collects the phone number reserved with the card plus an SMS verify code. Getting a code
 * validates the phone, then posts it to the server with the card and identity data. back starts a
 * 60-second resend countdown, run by a Handler that re-posts message 1 every second and swaps the
 * timer text with the get-code button. A toggle row enables or disables the next button, and next
 * passes the phone and code to the base class's addBindCard. initViews must create the countdown
 * handler before back or startCountDown run, and onDestroy drops pending ticks.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.SupportBankList;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.recharge.BankIconMap;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AddBankPhoneInfoActivity extends AddBackCardBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.add_bank_card_phone_num;
    }
    
    View getVerifyCodeView;//获取验证码
    
    /** The verify code was sent: the resend countdown starts. */
    void back() {
        // Delegates to the static helper, which needs only an activity reference to start the
        // countdown.
        startCountDown(this);
    }

    //开始重发倒计时
    static void startCountDown(AddBankPhoneInfoActivity activity) {
        // Resetting to 60 and removing any queued tick keeps a single chain of messages; two
        // chains would each decrement, so the count would drop twice per second.
        activity.countDownHandler.secondsLeft = 60;
        if (activity.countDownHandler.hasMessages(1)) {
            activity.countDownHandler.removeMessages(1);
        }
        // The first tick runs at once and shows 60s后重发; each later tick follows one second after
        // the previous one.
        activity.countDownHandler.sendEmptyMessage(1);
        activity.getVerifyCodeView.setVisibility(View.INVISIBLE);
        activity.surplusTimeView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("完善卡信息");
        
        bankInfo = (SupportBankList.SupportBank) getIntent().getSerializableExtra("bank");
        // The bank object supplies the icon, name, card number and protocol used here, so the
        // screen closes at once when it is missing.
        if (bankInfo == null) {
            ShowUtils.showToast("没有选择银行");
            finish();
            return;
        }
        
        String cardNum = bankInfo.getBankNum();
        // At least four digits are needed because only the last four are shown, so
        // "6222000011112222" is displayed as 尾号 2222.
        if (cardNum == null || cardNum.length() < 4) {
            ShowUtils.showToast("银行卡号无效");
            finish();
            return;
        }
        
        //bank information
        ((ImageView) findViewById(R.id.bank_icon)).setImageResource(BankIconMap.getBankIcon(bankInfo.getId()));
        ((TextView) findViewById(R.id.bank_name)).setText(bankInfo.getBankName());
        String tail = cardNum.substring(cardNum.length() - 4);
        ((TextView) findViewById(R.id.bank_info)).setText("尾号 " + tail + " | 储蓄卡");
        
        getVerifyCodeView = findViewById(R.id.get_verify_code);
        surplusTimeView = (TextView) findViewById(R.id.surplus_time);
        countDownHandler = new CountDownHandler(surplusTimeView, getVerifyCodeView);
    }
    
    /**
     * As a static nested class it holds no reference to the activity, and it reaches the two views
     * only through soft references.
     */
    static final class CountDownHandler extends Handler {
        
        private SoftReference<TextView> surplusTimeRef;
        private SoftReference<View> getVerifyCodeRef;
        
        public CountDownHandler(TextView surplusTimeView, View getVerifyCodeView) {
            surplusTimeRef = new SoftReference<>(surplusTimeView);
            getVerifyCodeRef = new SoftReference<>(getVerifyCodeView);
        }
        
        int secondsLeft;
        @Override  
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                TextView surplusTimeView = surplusTimeRef.get();
                View getVerifyCodeView = getVerifyCodeRef.get();
                // If either view has been cleared, the tick returns without re-posting, which ends
                // the countdown.
                if (surplusTimeView == null || getVerifyCodeView == null) {
                    return;
                }
                
                //记时器结束，显示获取验证码
                if (secondsLeft == 0) {
                    surplusTimeView.setVisibility(View.INVISIBLE);
                    getVerifyCodeView.setVisibility(View.VISIBLE);
                    
                } else {
                    surplusTimeView.setText(secondsLeft + "s后重发");
                    secondsLeft--;
                    sendEmptyMessageDelayed(1, 1000);
                    
                }
            }
        }  
    }
    
    AddBankPhoneInfoActivity.CountDownHandler countDownHandler;
    TextView surplusTimeView;//重发倒计时
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownHandler != null) {
            // Drops the queued tick so no countdown work runs after the activity is destroyed.
            countDownHandler.removeMessages(1);
        }
        
    }


    @Override
    public void bindListener() {
        findViewById(R.id.zhixiao_description).setOnClickListener(this);
        findViewById(R.id.open_bank).setOnClickListener(this);
        getVerifyCodeView.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.zhixiao_description:
                Intent intent = new Intent(this, BaseHtmlActivity.class);
                intent.putExtra("url", bankInfo.getProtocol());
                startActivity(intent);
                break;
            case R.id.open_bank://开通网银
                View nextView = findViewById(R.id.next);
                // The next button's enabled state is itself the toggle state; each tap flips it
                // and swaps the icon to match.
                if (nextView.isEnabled()) {
                    nextView.setEnabled(false);
                    ((ImageView) v).setImageResource(R.drawable.icon_close_bank);
                    
                } else {
                    nextView.setEnabled(true);
                    ((ImageView) v).setImageResource(R.drawable.icon_open_bank);
                    
                }
                break;
            case R.id.get_verify_code://获取验证码
                // The phone number is read from the field with id card_holder_name; the same field
                // supplies the phone passed to addBindCard on next.
                String mobileNO = ((EditText) findViewById(R.id.card_holder_name)).getText().toString();
                if (TextUtils.isEmpty(mobileNO)) {
                    ShowUtils.showToast(R.string.phone_is_null);
                } else if (!CheckUtil.isMobileNO2(mobileNO)) {
                    ShowUtils.showToast(R.string.phone_invalid);
                } else {
                    showWaitingDialog();
                    //发送验证码
                    HashMap<String, String> params = new HashMap<>();
                    params.put("idCardNum", bankInfo.getIdCardNum());
                    params.put("realName", bankInfo.getRealName());
                    // mobile carries the user's bound account number, while preMobile carries the
                    // number typed here for the card.
                    params.put("mobile", HomeUserInfo.getInstance().getBindingMobile());
                    params.put("preMobile", mobileNO);
                    params.put("bankCardNum", bankInfo.getBankNum());
                    getDataFromServer(0, 
                            "http://203.0.113.68:8080/api/v22/bindCard/sendCheckCode.html",
                            params, new AuthCodeTypeToken(this), 
                            new AuthCodeResponseListener(this), 
                            new PhoneInfoErrorListener(this));
                }
                break;
                
            case R.id.next://完成
                String verifyCode = ((EditText) findViewById(R.id.input_verify_code)).getText().toString();
                // An empty code stops here; any non-empty text is passed on unchanged.
                if (TextUtils.isEmpty(verifyCode)) {
                    ShowUtils.showToast(R.string.security_code_is_null);
                } else {
                    addBindCard(((EditText) findViewById(R.id.card_holder_name)).getText().toString(), verifyCode);
                }
                break;
            default:
                break;
        }
    }
}
