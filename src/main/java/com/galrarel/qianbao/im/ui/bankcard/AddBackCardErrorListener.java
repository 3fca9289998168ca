/*
 * Volley error callback for the add-card screens: when a request fails, it calls hideWaitingDialog
 * on the owning AddBackCardBaseActivity and then passes the VolleyError to Utils.showError.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 请求失败监听
 *
 */
final class AddBackCardErrorListener implements Response.ErrorListener {
    /**
     * AddBackCardBaseActivity
     */
    final AddBackCardBaseActivity activity;

    /**
     * 请求失败监听
     * @param activity AddBackCardBaseActivity
     */
    AddBackCardErrorListener(AddBackCardBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求失败监听
     * @param request Request
     * @param e VolleyError
     */
    @Override
    public final void onErrorResponse(Request<?> request, VolleyError e) {
        activity.hideWaitingDialog();
        // Uses the application context rather than the activity itself as the context for the
        // error display.
        Utils.showError(activity.getApplicationContext(), e);
    }
}
