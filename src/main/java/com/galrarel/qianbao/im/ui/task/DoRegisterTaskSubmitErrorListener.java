package com.galrarel.qianbao.im.ui.task;

import com.galrarel.qianbao.im.utils.Utils;

final class DoRegisterTaskSubmitErrorListener implements com.android.volley.u.a_2 {

    final DoRegisterTaskActivity activity;

    DoRegisterTaskSubmitErrorListener(DoRegisterTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
    }
}
