/*
 * Volley success listener that hides the activity's waiting dialog and hands the returned question
 * data to AnswerQuestionForTradePasswordActivity.showQuestion.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.security.CheckPasswordProtectItem;

/**
 * 回答问题成功回调
 * 
 * 
 */
final class AnswerQuestionResponseListener implements com.android.volley.Response.Listener {
	final AnswerQuestionForTradePasswordActivity activity;

	AnswerQuestionResponseListener(AnswerQuestionForTradePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		// The response is cast without a check, so the request must parse into
		// CheckPasswordProtectItem or a ClassCastException follows.
		CheckPasswordProtectItem questionItem = (CheckPasswordProtectItem) response;
		activity.hideWaitingDialog();
		AnswerQuestionForTradePasswordActivity.showQuestion(activity, questionItem.getData());
	}
}
