/*
 * On a successful response to the answer-question screen's request, hides that screen's waiting
 * dialog and opens InputCardNoForTradePasswordActivity; the response body is not read.
 */
package com.galrarel.qianbao.im.ui.set;

final class AnswerVerifiedResponseListener implements com.android.volley.Response.Listener {
    final AnswerQuestionForTradePasswordActivity activity;

    AnswerVerifiedResponseListener(AnswerQuestionForTradePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        this.activity.hideWaitingDialog();
        InputCardNoForTradePasswordActivity.start(this.activity);
    }
}
