/*
 * Handles a failed detail request by hiding the waiting dialog, showing the error as a toast, and
 * then finishing the detail activity.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class DetailErrorListener implements com.android.volley.Response.ErrorListener {
    DetailErrorListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        // Falls back to the fixed network-error text when the Volley error's message is null or
        // empty.
        ShowUtils.showToast(activity.mContext, TextUtils.isEmpty(error.getMessage()) ? "网络错误" : error.getMessage());
        activity.finish();
    }

    final DistributionDetailBaseActivity activity;
}
