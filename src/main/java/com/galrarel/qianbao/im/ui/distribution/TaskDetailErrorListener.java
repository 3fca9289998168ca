/*
 * Error callback for task detail requests that only shows the Volley error through
 * Utils.showError. Unlike most error listeners here, it does not hide a waiting dialog.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class TaskDetailErrorListener implements Response.ErrorListener {
    final DistributionTaskDetailActivity activity;
    TaskDetailErrorListener(DistributionTaskDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        Utils.showError(activity.mContext, error);
    }
}
