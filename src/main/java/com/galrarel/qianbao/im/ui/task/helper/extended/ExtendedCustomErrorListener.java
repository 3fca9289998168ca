/*
 * Error handler for ExtendedCustomActivity requests. It closes the activity's waiting dialog and
 * shows the error message as a toast, or a fixed network-error text when the message is null or
 * empty.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ExtendedCustomErrorListener implements Response.ErrorListener {
    final ExtendedCustomActivity activity;

    ExtendedCustomErrorListener(ExtendedCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, TextUtils.isEmpty(error.getMessage()) ? "网络错误" : error.getMessage());

    }
}
