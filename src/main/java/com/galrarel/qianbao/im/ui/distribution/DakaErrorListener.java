/*
 * Error callback that hides the waiting dialog first, so it does not stay on screen after a
 * failure, then shows the Volley error in the activity's context.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class DakaErrorListener implements Response.ErrorListener {
    final OneTimeTaskDakaActivity activity;
    DakaErrorListener(OneTimeTaskDakaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
