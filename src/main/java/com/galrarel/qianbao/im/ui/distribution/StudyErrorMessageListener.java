/*
 * Study request error handler. It hides the waiting dialog, shows the Volley error through Utils,
 * and also passes the error's message to the activity's own showError.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class StudyErrorMessageListener implements Response.ErrorListener {
    final OneTimeTaskStudyActivity activity;
    StudyErrorMessageListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(Request<?> request, VolleyError err) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, err);
        activity.showError(err.getMessage());
    }
}
