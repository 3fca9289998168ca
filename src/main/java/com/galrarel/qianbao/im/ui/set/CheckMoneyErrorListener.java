/*
 * Error handler for the redeem-code request. It hides the waiting dialog first, then
 * Utils.showError turns the Volley error into a message shown on the activity's context.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 兑换失败：提示原因。
 */
final class CheckMoneyErrorListener implements com.android.volley.Response.ErrorListener {
    final CheckMoneyActivity activity;

    CheckMoneyErrorListener(CheckMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
