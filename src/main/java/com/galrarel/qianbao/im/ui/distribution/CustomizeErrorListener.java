/*
 * Handles a failed customize request for DistributionCustomDetailActivity: after the waiting
 * dialog closes, business errors with response code 1005 are sent by error code to an inline error
 * message or a prompt dialog, and every other failure becomes a toast of the error's message.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 定制点击错误监听
 */
final  class CustomizeErrorListener implements com.android.volley.Response.ErrorListener {
    final DistributionCustomDetailActivity activity;

    CustomizeErrorListener(DistributionCustomDetailActivity customdetailactivity) {
        activity = customdetailactivity;
    }
    @Override
    public final void onErrorResponse(com.android.volley.Request<?> req, com.android.volley.VolleyError err) {
        activity.hideWaitingDialog();
        if (err instanceof com.android.volley.BusinessError) {
            QBDataModel qbdatamodel = ((com.android.volley.BusinessError) (err)).getDataModel();
            if (qbdatamodel.getResponseCode() == 1005 && qbdatamodel.getErrorCode() == 20000) {
                activity.showErrorMessage(qbdatamodel.getMessage());
                return;
            }
            // For example, response code 1005 with error code 1 opens the prompt dialog, while
            // 1005 with error code 7 falls through to the toast.
            if (qbdatamodel.getResponseCode() == 1005 && qbdatamodel.getErrorCode() == 1) {
                activity.showPromptDialog(qbdatamodel.getMessage());
                return;
            }
        }
        ShowUtils.showToast(err.getMessage());
    }
}
