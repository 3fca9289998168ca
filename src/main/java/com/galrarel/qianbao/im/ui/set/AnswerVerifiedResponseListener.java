package com.galrarel.qianbao.im.ui.set;

final class AnswerVerifiedResponseListener implements com.android.volley.u.b_2 {
    final AnswerQuestionForTradePasswordActivity activity;

    AnswerVerifiedResponseListener(AnswerQuestionForTradePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.q request, Object response) {
        this.activity.hideWaitingDialog();
        InputCardNoForTradePasswordActivity.start(this.activity);
    }
}
