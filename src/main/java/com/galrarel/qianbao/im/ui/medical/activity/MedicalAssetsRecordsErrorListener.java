/*
 * Handles a failed records request for the assets detail screen: the pull-to-refresh indicator is
 * stopped, the Volley error is shown through Utils.showError, and the empty layout moves to state
 * 3.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.utils.Utils;

final class MedicalAssetsRecordsErrorListener implements com.android.volley.Response.ErrorListener {
    final MedicalPersonalAssetsDetailActivity activity;
    MedicalAssetsRecordsErrorListener(MedicalPersonalAssetsDetailActivity medicalPersonalAssetsDetailActivity){activity = medicalPersonalAssetsDetailActivity;}

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.refreshView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        activity.emptyLayout.setState(3);
    }
}
