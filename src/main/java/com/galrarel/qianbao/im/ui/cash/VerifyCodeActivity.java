/*
 * Base screen for entering an SMS verify code. Subclasses supply the phone, their own views, the
 * send action and verifyCodeUrl. initViews shows the masked phone in a styled hint. A
 * CountdownRunnable posted on handler ticks the resend button from 60 seconds down and then makes
 * it clickable again. The flag fields record countdown, sending and liveness state for the
 * listener classes, and onDestroy stops the countdown.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.Utils;

public abstract class VerifyCodeActivity extends BaseActivity {

    private TextView phoneText;
    /**
     * Must be set by the subclass before requestVerifyCode runs, since it is passed as the request
     * URL.
     */
    protected String verifyCodeUrl;
    private EditText verifyCodeInput;
    private TextView confirmButton;
    private TextView getVerifyCodeButton;

    Handler handler = new Handler();
    boolean countingDown = false;
    /** True while a send-code request is on its way; repeated taps are ignored meanwhile. */
    boolean sendingCode = false;
    /**
     * Cleared in onDestroy.
     */
    boolean active = false;

    CountdownRunnable countdownTask;

    /**
     * Each run with secondsLeft > 0 shows the count in red, re-posts itself one second later and
     * then decrements. From 60 it shows "60s" down to "1s" over 60 runs; the 61st run restores the
     * button's text, color and clickability and clears countingDown.
     */
    final class CountdownRunnable implements Runnable {
        int secondsLeft = 60;

        @Override
        public final void run() {
            if (secondsLeft > 0) {
                getVerifyCodeButton.setClickable(false);
                getVerifyCodeButton.setText(getString(R.string.get_again, secondsLeft + "s"));
                getVerifyCodeButton.setTextColor(0xffff0000);
                handler.postDelayed(this, 1000);
                secondsLeft--;
            } else {
                getVerifyCodeButton.setClickable(true);
                countingDown = false;
                getVerifyCodeButton.setText(getString(R.string.get_verify_code));
                getVerifyCodeButton.setTextColor(0xff146fdf);
                // Removes any pending post of countdownTask; this branch posts nothing more.
                handler.removeCallbacks(countdownTask);
            }
        }
    }

    void requestVerifyCode() {
        showWaitingDialog();
        // Sent with no parameters. Replies and errors go to dedicated listener classes bound to
        // this activity.
        getDataFromServer(1, verifyCodeUrl, null, QBStringDataModel.class, new SendVerifyCodeResponseListener(this),
                new SendVerifyCodeErrorListener(this));
    }

    @Override
    public void initViews(Context context, View contentView) {
        phoneText = (TextView) findViewById(R.id.phone);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        Utils.setEditCursor(verifyCodeInput, R.drawable.cursor_green);
        confirmButton = (TextView) findViewById(R.id.comfirm);
        getVerifyCodeButton = (TextView) findViewById(R.id.get_verify_code);
        getVerifyCodeButton.setText(R.string.get_verify_code);
        // Subclass views are set up before getPhone is read.
        setupSpecificViews();
        String phone = getPhone();
        // A null or empty phone becomes "" before masking, so encryptPhone gets a non-null value.
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        String phoneNumber = Utils.encryptPhone(phone);
        String str = getString(R.string.input_verify_code_tips, phoneNumber);
        int pos1 = 3;
        // The size and color spans cover phoneNumber.length() characters starting at index 3 of
        // the formatted tip.
        int pos2 = pos1 + phoneNumber.length();
        Spannable ss = new SpannableString(str);
        // The size is 16 scaled by screen density, e.g. 32 px at density 2.0.
        ss.setSpan(new AbsoluteSizeSpan((int) (16 * DisplayMetricsUtils.getDensity())), pos1, pos2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff262626), pos1, pos2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        phoneText.setText(ss);
    }

    @Override
    public void bindListener() {
        getVerifyCodeButton.setOnClickListener(new SendVerifyCodeClickListener(this));
        confirmButton.setOnClickListener(new VerifyCodeConfirmClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.verify_code_main;
    }

    public abstract void setupSpecificViews();

    public abstract String getPhone();

    public final String getVerifyCode() {
        return verifyCodeInput.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (countdownTask != null) {
            // handler is nulled only when a countdown task was created; otherwise it is kept.
            handler.removeCallbacks(countdownTask);
            handler = null;
        }
        active = false;
        super.onDestroy();
    }

    public abstract void sendVerifyCode();
}
