package com.galrarel.qianbao.im.ui.distribution;

import android.widget.Toast;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 买手任务错误监听
 */
 final   class DistributionErrorListener implements com.android.volley.u.a_2 {
    final DistributionDetailBaseActivity activity;

    DistributionErrorListener(DistributionDetailBaseActivity distributiondetailbaseactivity) {
        activity = distributiondetailbaseactivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> req, com.android.volley.ab err) {
        activity.hideWaitingDialog();
        if (err instanceof com.android.volley.e) {
            QBDataModel qbdatamodel = ((com.android.volley.e) (err)).a();
            // Only these two response and error code pairs get a special message or prompt; all
            // other errors toast.
            if (qbdatamodel.getResponseCode() == 1005 && qbdatamodel.getErrorCode() == 20000) {
                DistributionDetailBaseActivity.showErrorMessage(activity, qbdatamodel.getMessage());
                return;
            }
            if (qbdatamodel.getResponseCode() == 1005 && qbdatamodel.getErrorCode() == 1) {
                DistributionDetailBaseActivity.showPromptDialog(activity, qbdatamodel.getMessage());
                return;
            }
        }
        // Concatenating with an empty string keeps a null message from failing; it shows as the
        // text null.
        Toast.makeText(activity.mContext, "" + err.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
