package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * On a failed records request, stops the spinner, reports the error and puts the empty layout in
 * state 3.
 */
final class MedicalAssetsRecordsErrorListener implements com.android.volley.u.a_2 {
    final MedicalPersonalAssetsDetailActivity activity;
    MedicalAssetsRecordsErrorListener(MedicalPersonalAssetsDetailActivity medicalPersonalAssetsDetailActivity){activity = medicalPersonalAssetsDetailActivity;}

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.refreshView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        activity.emptyLayout.setState(3);
    }
}
