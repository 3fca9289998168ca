/*
 * Offers two ways to verify identity before the trade password is reset: phone plus card, or email
 * plus card. initViews finds the two option rows, a divider and two tip labels, and bindListener
 * makes this activity the click handler of both rows. initData sets the title and has a
 * SecurityBindingChecker fetch the account type, with this activity passed to a
 * RecoverModeVisibilityCallback. A click hands a mode number to
 * InputVerificationCodeForTradePasswordActivity. The static maskCenter helper hides the middle of
 * an account string.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 选择交易密码的验证方式
 */
public class SelectTradePasswordRecoverModeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view references are null until initViews runs, and bindListener dereferences the two
     * layouts, so initViews must run first.
     */
    RelativeLayout phoneAndCardLayout;
    RelativeLayout emailAndCardLayout;
    View line;
    TextView phoneTip;
    TextView emailTip;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectTradePasswordRecoverModeActivity.class);
        context.startActivity(intent);
    }

    //替换非首尾的字符为*
    public static String maskCenter(String account) {
        // Keeps up to the first 3 and the last 4 characters and puts at most four stars between
        // them: "13812345678" (length 11) gives "138****5678", and "abcdef" gives "abcdef" with no
        // stars.
        int tempNum = 4;
        StringBuffer res = new StringBuffer();
        String temp = account;
        if (account != null && !"".equals(account)) {
            // This is the count of characters left between the kept head and tail. It is zero or
            // negative for strings of 7 or fewer characters, and then no stars are added.
            int starNum = account.length() - 3 - tempNum;
            int tempNum1 = 3;
            for (int i = 0; i < tempNum1; i++) {
                if (!temp.equals("")) {
                    res.append(temp.substring(0, 1));
                    temp = temp.substring(1);
                } else {
                    break;
                }
            }
            if (starNum > 0) {
                String temp2 = "";
                for (int i = 0; i < starNum; i++) {
                    temp2 += "*";
                }
                // The stars are capped at four, so a 12-character input with a 5-character middle
                // still shows "****" and hides the real length.
                if (temp2.length() > 4) {
                    res.append("****");
                } else {
                    res.append(temp2);
                }

            }
            String ab = "";
            // Characters are taken from the end of what is left after the head, so a short string
            // is never repeated, and the tail may hold fewer than 4 characters.
            for (int i = 0; i < tempNum; i++) {
                if (!temp.equals("")) {
                    int length = temp.length();
                    ab = temp.substring(length - 1, length) + ab;
                    temp = temp.substring(0, length - 1);
                } else {
                    break;
                }
            }
            res.append(ab);

        } else {
            // A null or empty account shows "****" in place of any characters.
            res.append("****");
        }
        return res.toString();
    }

    @Override
    public void initViews(Context context, View container) {
        phoneAndCardLayout = (RelativeLayout) findViewById(R.id.rl_phone_and_card);
        emailAndCardLayout = (RelativeLayout) findViewById(R.id.rl_email_and_card);
        line = findViewById(R.id.v_line);
        phoneTip = (TextView) findViewById(R.id.tv_phone_tip);
        emailTip = (TextView) findViewById(R.id.tv_email_tip);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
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
        phoneAndCardLayout.setOnClickListener(this);
        emailAndCardLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any click other than the email row, which in practice means the phone row, sends mode 1.
        // The email row sends mode 2.
        int type = 1;
        switch (v.getId()) {
            case R.id.rl_email_and_card:
                type = 2;
                break;
        }
        InputVerificationCodeForTradePasswordActivity.a(this, type);

    }


    @Override
    public void initData() {
        mActionBar.setTitle("请选择验证方式");

        SecurityBindingChecker checker = new SecurityBindingChecker(this);

        // The checker's result is handled by the callback, which holds this activity.
        checker.fetchAccountType(new RecoverModeVisibilityCallback(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_trade_password_recovery_mode;
    }
}
