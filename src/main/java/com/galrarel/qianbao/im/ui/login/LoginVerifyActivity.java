/*
 * Shows the security question the server returned and the user name, and collects the answer.
 * submit() returns a non-empty trimmed answer as a RESULT_OK extra. The close, security-page and
 * submit buttons each get a listener in bindListener.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 登录需要安全验证（服务器返回-1001）：显示验证问题，输入答案后交回登录页（结果"answer"，请求码101）继续登录；
 * 也可去常用设备安全页面。
 */
public class LoginVerifyActivity extends BaseActivity {

    /**
     * Public so the caller can match this screen's result in onActivityResult.
     */
    public static final int REQUEST_CODE = 101;

    private EditText answerEdit;

    public static void start(Activity activity, String data, String userName) {
        Intent intent = new Intent(activity, LoginVerifyActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("userName", userName);
        // Opened for a result, so the caller gets the answer back and can continue the login.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_verify;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.login_verify_title);
        ((TextView) findViewById(R.id.verify_user)).setText(getIntent().getStringExtra("userName"));
        ((TextView) findViewById(R.id.verify_question)).setText(getIntent().getStringExtra("data"));
        answerEdit = (EditText) findViewById(R.id.verify_answer);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.verify_close).setOnClickListener(new LoginVerifyFinishClickListener(this));
        findViewById(R.id.verify_security_page).setOnClickListener(new SecurityPageClickListener(this));
        findViewById(R.id.verify_submit).setOnClickListener(new SubmitClickListener(this));
    }

    final void submit() {
        // Surrounding spaces are trimmed, so an answer of only spaces counts as empty.
        String answer = answerEdit.getText().toString().trim();
        if (TextUtils.isEmpty(answer)) {
            // An empty answer shows a toast and keeps the page open, with no result set.
            ShowUtils.showToast(this, R.string.login_verify_answer_empty);
            return;
        }
        Intent data = new Intent();
        data.putExtra("answer", answer);
        // The answer is returned under "answer" with RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    static final class SubmitClickListener implements View.OnClickListener {
        private final LoginVerifyActivity activity;

        SubmitClickListener(LoginVerifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.submit();
        }
    }
}
