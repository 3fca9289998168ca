/*
 * Handles a failed arbitration submission by closing the waiting dialog, showing the error to the
 * user and enabling the submit button again so the user can retry.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 提交仲裁返回失败.
 */
final class ApplyErrorListener implements Response.ErrorListener {
    final ApplyForArbitramentActivity activity;

    ApplyErrorListener(final ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        activity.submitButton.setEnabled(true);
    }
}
