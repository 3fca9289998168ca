/*
 * Handles a successful records request: stops the refresh indicator, unwraps the inner
 * TotalRecordsModel, hands it to handleRecords with the refresh flag fixed when this listener was
 * built, then sets the empty layout to state 4.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.model.assets.TotalRecordsModel;

final class MedicalAssetsRecordsResponseListener implements com.android.volley.Response.Listener {
    final MedicalPersonalAssetsDetailActivity activity;
    final boolean refresh;
    MedicalAssetsRecordsResponseListener(MedicalPersonalAssetsDetailActivity medicalPersonalAssetsDetailActivity, boolean bool){activity = medicalPersonalAssetsDetailActivity; refresh = bool; }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        final TotalRecordsModel data = (TotalRecordsModel) obj;
        activity.refreshView.onRefreshComplete();
        TotalRecordsModel totalRecordsModel = data.getData();
        MedicalPersonalAssetsDetailActivity.handleRecords(activity, totalRecordsModel, refresh);
        activity.emptyLayout.setState(4);
    }
}
