/*
 * Handles failed requests from DistributionDetailBaseActivity: the waiting dialog is closed,
 * business errors with response code 1005 and error code 20000 or 1 go to the activity's static
 * error-message or prompt-dialog helpers, and any other failure is toasted.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 买手任务错误监听
 */
 final   class DistributionErrorListener implements com.android.volley.Response.ErrorListener {
    final DistributionDetailBaseActivity activity;

    DistributionErrorListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> req, com.android.volley.VolleyError err) {
        activity.hideWaitingDialog();
        // Only a BusinessError carries a data model; timeouts and other VolleyErrors go straight
        // to the toast, as do business errors with other codes.
        if (err instanceof com.android.volley.BusinessError) {
            QBDataModel qbdatamodel = ((com.android.volley.BusinessError) (err)).getDataModel();
            if (qbdatamodel.getResponseCode() == 1005 && qbdatamodel.getErrorCode() == 20000) {
                DistributionDetailBaseActivity.showErrorMessage(activity, qbdatamodel.getMessage());
                return;
            }
            if (qbdatamodel.getResponseCode() == 1005 && qbdatamodel.getErrorCode() == 1) {
                DistributionDetailBaseActivity.showPromptDialog(activity, qbdatamodel.getMessage());
                return;
            }
        }
        // A null message falls back to a generic network error text.
        Toast.makeText(activity.mContext, err.getMessage() != null ? err.getMessage() : "网络错误", Toast.LENGTH_SHORT).show();
    }
}
