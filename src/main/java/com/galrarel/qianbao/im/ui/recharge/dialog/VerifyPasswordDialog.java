/*
 * Collects the trade password, and optionally an SMS code, to confirm a recharge order for
 * RechargeFeeActivity. The next button encrypts the password and posts it with the order id
 * through the activity's getDataFromServer, and the Confirm* listeners handle the reply. The
 * get-code button posts a separate request whose SignUpSuccessListener starts the
 * CountdownHandler. The fields without private access let those helper classes reach the activity,
 * the order data and the views directly.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.ui.recharge.RechargeFeeActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyPasswordDialog extends Dialog implements View.OnClickListener {
    /**
     * The order id and credited amount are kept so that the confirm listener can pass them to the
     * finish screen.
     */
    String incomeAmount;
    String orderId;
    View getVerifyCodeButton;
    RechargeFeeActivity feeActivity;
    EditText passwordInput;
    private EditText verifyCodeInput;
    TextView surplusTimeText;
    View clearPasswordButton;
    /**
     * Drives the resend countdown; SignUpSuccessListener sets secondsLeft and sends the first
     * tick.
     */
    CountdownHandler countdownHandler;
    public VerifyPasswordDialog(final RechargeFeeActivity activity, boolean showVerifyCode, String orderId, String incomeAmount) {
        super(activity, R.style.BankListDialog);
        this.feeActivity = activity;
        setContentView(R.layout.recharge_verify_password);

        passwordInput = (EditText) findViewById(R.id.input_password);
        verifyCodeInput = (EditText) findViewById(R.id.input_verify_code);
        clearPasswordButton = findViewById(R.id.del_password);
        getVerifyCodeButton = findViewById(R.id.get_verify_code);
        surplusTimeText = (TextView) findViewById(R.id.surplus_time);

        // 开辟一个Handler更新UI数据
        countdownHandler = new CountdownHandler(surplusTimeText, getVerifyCodeButton);

        // Example: incomeAmount "100.00" gives 到帐金额 100.00 元, and the colour span runs from 5 to
        // 11, so only the amount is coloured.
        String incomeAmountTips = "到帐金额 " + incomeAmount + " 元";
        SpannableString spannableString = new SpannableString(incomeAmountTips);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFD472B);
        int start = "到帐金额 ".length();
        int end = ("到帐金额 " + incomeAmount).length();
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.income_amount)).setText(spannableString);

        TextView titleText = (TextView) findViewById(R.id.title);

        // Hiding the code rows is the only record of showVerifyCode: the next handler later reads
        // the visibility of the code layout to decide whether a code is required.
        if (!showVerifyCode) {
            findViewById(R.id.input_verify_code_top_line).setVisibility(View.GONE);
            findViewById(R.id.input_verify_code_layout).setVisibility(View.GONE);
            findViewById(R.id.input_verify_code_bottom_line).setVisibility(View.GONE);
            titleText.setText("请输入密码");
        } else {
            titleText.setText("请输入密码和验证码");
        }
        this.orderId = orderId;
        this.incomeAmount = incomeAmount;

        findViewById(R.id.close).setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        getVerifyCodeButton.setOnClickListener(this);

        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        verifyCodeInput.addTextChangedListener(new ErrorTipsTextWatcher(this));

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = -1;
        wl.height = -2;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        //设置弹出框内的光标的位置
        passwordInput.setFocusable(true);
        passwordInput.requestFocus();

        // The keyboard request waits for the show callback plus a short delay, so it runs after
        // the dialog's window is on screen.
        setOnShowListener(new DialogShowListener(this));
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;

            case R.id.del_password:
                passwordInput.setText("");
                break;

            case R.id.next:
                // A code is required exactly when its row was left visible by the constructor.
                boolean needVerifyCode = findViewById(R.id.input_verify_code_layout).getVisibility() == View.VISIBLE;

                // 校验密码
                String password = passwordInput.getText().toString().trim();

                // Empty or all-blank input stops here with a toast, before any encryption or
                // request.
                if (TextUtils.isEmpty(password)) {
                    ShowUtils.showToast("请输入密码!");
                    return;
                }

                // The password is encrypted with a value read from
                // UserShareedpreference.getScryptName, and only the encrypted value goes into the
                // request body.
                password = Utils.getEncryptValue(password, UserShareedpreference.getScryptName(QianbaoApplication.getAppContext()));
                JSONObject json = new JSONObject();
                try {
                    json.put("orderId", orderId);
                    json.put("tradePass", password);
                    if (needVerifyCode) {
                        String validCode = verifyCodeInput.getText().toString().trim();
                        // A missing code returns from inside the try, so no waiting dialog appears
                        // and no request is sent.
                        if (TextUtils.isEmpty(validCode)) {
                            ShowUtils.showToast("请输入短信验证码!");
                            return;
                        }
                        json.put("validateCode", validCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Whichever confirm listener receives the reply hides this waiting dialog.
                feeActivity.showWaitingDialog();
                feeActivity.getDataFromServer("https://m.wallet.example/api/route/payapi/api/v22/recharge/confirmPay.html", json,
                        new ConfirmPayResponseType(this),
                        new ConfirmPaySuccessListener(this),
                        new ConfirmPayErrorListener(this));
                break;

            case R.id.get_verify_code:
                feeActivity.showWaitingDialog();
                JSONObject json2 = new JSONObject();
                try {
                    json2.put("orderId", orderId);
                    // The activity's current state is sent as a string; SignUpSuccessListener
                    // calls setState after a successful send.
                    json2.put("smsFlag", "" + feeActivity.getState());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                feeActivity.getDataFromServer("https://m.wallet.example/api/route/payapi/api/v22/recharge/signUp.html", json2,
                        new SignUpResponseType(this),
                        new SignUpSuccessListener(this),
                        new SignUpErrorListener(this));

                break;
        }
    }

    /**
     * Counts down the resend delay one second at a time on the looper of the thread that creates
     * it. Soft references let the text and button be collected with the dialog; if either is gone,
     * the chain stops without rescheduling. Example: with secondsLeft 60 it shows 60s后重发, then
     * 59s后重发 and so on down to 1s后重发; on the next tick secondsLeft is 0, the text hides and the
     * send button returns.
     */
    static final class CountdownHandler extends Handler {
        private SoftReference<TextView> textRef;
        private SoftReference<View> buttonRef;
        int secondsLeft;

        public CountdownHandler(TextView text, View button) {
            textRef = new SoftReference<TextView>(text);
            buttonRef = new SoftReference<View>(button);
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    TextView text = textRef.get();
                    View button = buttonRef.get();
                    if (text == null || button == null) {
                        return;
                    }

                    if (secondsLeft == 0) {
                        text.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                    } else {
                        // 更新数据
                        text.setText(secondsLeft + "s后重发");
                        secondsLeft--;

                        // 继续发送消息到Handler
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
