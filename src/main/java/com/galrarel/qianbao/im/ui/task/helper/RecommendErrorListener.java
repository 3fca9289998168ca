/*
 * Handles failed recommended-task requests. It first hides the waiting dialog. A business error
 * with response code 1005 and error code 20000 opens the activity's balance dialog instead of the
 * general error display. Every other error, including errors that are not business errors, goes to
 * Utils.showError.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.BusinessError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class RecommendErrorListener implements Response.ErrorListener {
    final TaskHelperRecommendTasksActivity activity;

    RecommendErrorListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        if (error instanceof BusinessError) {
            QBDataModel model = ((BusinessError)error).getDataModel();
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 20000) {
                TaskHelperRecommendTasksActivity.showBalanceDialog(activity, "");
                // The return skips Utils.showError, so only the balance dialog appears for this
                // case.
                return;
            }
        }
        Utils.showError(activity.mContext, error);
    }
}
