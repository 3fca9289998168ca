/*
 * Verifies the user's identity with a security question before a trade password change. On start,
 * initViews requests the user's question from the server; the response listener hands the result
 * to showQuestion, which stores it in checkItem and shows its text. Tapping next sends the typed
 * answer with that question's id, so an answer can only be submitted after the question has
 * loaded. Both requests are signed the same way, from the bound mobile number joined with the app
 * secret.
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
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.security.CheckPasswordProtectItem;
import com.galrarel.qianbao.im.model.security.PasswordProtectQuestion;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.HashMap;

public class AnswerQuestionForTradePasswordActivity extends BaseActivity implements View.OnClickListener {
	private MyEditText answerEdit;
	private TextView nextText;
	CheckPasswordProtectItem checkItem;
	TextView questionText;

	// 保存获取到的密保问题并显示
	static void showQuestion(AnswerQuestionForTradePasswordActivity activity, CheckPasswordProtectItem item) {
		// The item is kept even when null, and a null item makes onClick refuse to send an answer;
		// the question text stays unchanged if the item or its question is missing.
		activity.checkItem = item;
		if (item != null) {
			PasswordProtectQuestion question = item.getUcMibaoQuestion();
			if (question != null) {
				activity.questionText.setText(activity.getResources()
						.getString(R.string.str_problem_tip, question.getQuestion()));
			}
		}
	}

	/**
	 * Starts the screen without extras; everything it needs comes from HomeUserInfo and the
	 * server.
	 */
	public static void start(Context activity) {
		Intent intent = new Intent(activity, AnswerQuestionForTradePasswordActivity.class);
		activity.startActivity(intent);
	}

	@Override
    public void initViews(Context context, View view) {
		questionText = (TextView) findViewById(R.id.tv_question);
		nextText = (TextView) findViewById(R.id.tv_next);
		answerEdit = (MyEditText) findViewById(R.id.met_answer);
		answerEdit.setCustomIcon(R.drawable.icon_login_delet1);
		showWaitingDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		// The sign is a digest of the bound mobile number followed by AppConfig.appSecret, and the
		// same number is sent as the username.
		String safetyString = HomeUserInfo.getInstance().getBindingMobileVisiable() + AppConfig.appSecret;
		params.put("username", HomeUserInfo.getInstance().getBindingMobileVisiable());
		params.put("sign", Utils.getSign(safetyString));
		getDataFromServer(1, ServerUrl.URL_REQUIRE_PASSWORD_PROTECT_QUESTION, params, CheckPasswordProtectItem.class,
				new AnswerQuestionResponseListener(this), mErrorListener);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				// The up arrow behaves exactly like the back key.
				onBackPressed();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void bindListener() {
		nextText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.tv_next:
				String strAnswer = answerEdit.getText().toString();
				// An empty answer is rejected with a toast and focus goes back to the field,
				// before any network call.
				if (TextUtils.isEmpty(strAnswer)) {
					ShowUtils.showToast(R.string.password_protect_is_null);
					answerEdit.requestFocus();
					return;
				}
				if (checkItem == null || checkItem.getUcMibaoQuestion() == null) {
					return;
				}
				showWaitingDialog();
				HashMap<String, String> params = new HashMap<String, String>();
				String safetyString = HomeUserInfo.getInstance().getBindingMobileVisiable() + AppConfig.appSecret;
				params.put("username", HomeUserInfo.getInstance().getBindingMobileVisiable());
				// Depends on the question having loaded; checked above before the request is sent.
				params.put("questionId", String.valueOf(checkItem.getUcMibaoQuestion().getId()));
				params.put("answer", strAnswer);
				params.put("sign", Utils.getSign(safetyString));
				// The reply is parsed as a QBStringDataModel and goes to
				// AnswerVerifiedResponseListener; failures go to the inherited mErrorListener.
				getDataFromServer(1, ServerUrl.URL_VERIFY_PASSWORD_PROTECT_ANSWER, params, QBStringDataModel.class,
						new AnswerVerifiedResponseListener(this), mErrorListener);
				break;
		}
	}

	@Override
	public void initData() {
		mActionBar.setTitle("身份验证");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_answer_question_for_trade_password;
	}

}
