/*
 * Handles a failed custom-detail request by hiding the waiting dialog and showing the load error.
 * It also disables the ok button, which CustomModelResponseListener enables on success.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 获取定制详情失败时监听
 */
final class ErrorMessageListener implements Response.ErrorListener {
    final LongCustomTaskFragment helper;

    ErrorMessageListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        helper.hideWaitingDialog();
        // Appending an empty string makes sure a String object is always passed, even when the
        // error message is null.
        helper.showLoadError(error.getMessage() + "");
        helper.okTv.setEnabled(false);
    }
}
