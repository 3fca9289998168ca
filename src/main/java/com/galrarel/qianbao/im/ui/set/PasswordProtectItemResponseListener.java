/*
 * Takes the detailed protect item reply, stores its question list and uuid on the activity, and
 * builds the question spinners from them.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.security.PasswordProtectItem;

/**
 * 详细的密保项目回调
 * 
 */
final class PasswordProtectItemResponseListener implements com.android.volley.Response.Listener {
    final SetPasswordProtectActivity activity;

    PasswordProtectItemResponseListener(SetPasswordProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        PasswordProtectItem questionItem = (PasswordProtectItem) response;
        // The waiting dialog is hidden before the checks, so it closes even when the data is
        // missing.
        activity.hideWaitingDialog();
        // Any null along this path skips the update, so questionList and uuid keep their old
        // values and showQuestionSpinners is not called.
        if (null != questionItem && null != questionItem.getData() && null != questionItem.getData().getQuestionList()) {
            activity.questionList = questionItem.getData().getQuestionList();
            activity.uuid = questionItem.getData().getUuid();
            SetPasswordProtectActivity.showQuestionSpinners(activity);
        }
    }
}
