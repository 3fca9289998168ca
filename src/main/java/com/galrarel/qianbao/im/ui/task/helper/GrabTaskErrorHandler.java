/*
 * Handles a failed grab request. One specific business error goes to the activity's onGrabFailed,
 * and every other error is shown through Utils.showError.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class GrabTaskErrorHandler implements Response.ErrorListener {
    final GrabTaskActivity activity;

    GrabTaskErrorHandler(GrabTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError volleyError) {
        if (volleyError instanceof com.android.volley.BusinessError) {
            // getDataModel may return null, in which case the error falls through to the generic
            // display.
            QBDataModel errorResponse = ((com.android.volley.BusinessError) volleyError).getDataModel();
            // response code 1005 with error code 20000 gets its own handling instead of the generic error
            if (errorResponse != null && errorResponse.getResponseCode() == 1005 && errorResponse.getErrorCode() == 20000) {
                activity.onGrabFailed();
                return;
            }
        }
        // Reached by errors that are not business errors and by business errors with any other
        // code pair, such as response 1005 with error code 20001.
        Utils.showError(activity.mContext, volleyError);
    }
}
