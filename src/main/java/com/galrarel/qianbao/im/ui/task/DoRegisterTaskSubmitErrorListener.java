/*
 * Volley error callback for submitting the finished register task: it closes the waiting dialog
 * and shows the error, so the task is not marked finished.
 */
package com.galrarel.qianbao.im.ui.task;

import com.galrarel.qianbao.im.utils.Utils;

final class DoRegisterTaskSubmitErrorListener implements com.android.volley.Response.ErrorListener {

    final DoRegisterTaskActivity activity;

    DoRegisterTaskSubmitErrorListener(DoRegisterTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
    }
}
