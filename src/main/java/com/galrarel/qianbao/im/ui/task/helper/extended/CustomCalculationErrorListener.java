/*
 * Handles a failed custom-calculation request by closing the fragment's waiting dialog and showing
 * a toast. The toast holds the error message, or a fixed network-error text when the message is
 * null or empty.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CustomCalculationErrorListener implements Response.ErrorListener {
    final CustomDistributionFragment fragment;

    CustomCalculationErrorListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        fragment.hideWaitingDialog();
        ShowUtils.showToast(fragment.mContext, TextUtils.isEmpty(error.getMessage()) ? "网络错误" : error.getMessage());
    }
}
