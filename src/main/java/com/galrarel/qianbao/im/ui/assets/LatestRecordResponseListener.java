/*
 * Success callback for the latest-record request: it casts the parsed response to a QBDataResponse
 * of LatestMerchantRecordModel and hands its record list to MerchantAssetsActivity.showRecordList.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.LatestMerchantRecordModel;

final class LatestRecordResponseListener implements Response.Listener {
    final MerchantAssetsActivity activity;

    LatestRecordResponseListener(MerchantAssetsActivity merchantAssetsActivity) {
        this.activity = merchantAssetsActivity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<LatestMerchantRecordModel> responseContent = (QBDataResponse) response;
        // A null response or null data is ignored, which leaves the shown list unchanged.
        if (!(responseContent == null || responseContent.getData() == null)) {
            MerchantAssetsActivity.showRecordList(this.activity, ((LatestMerchantRecordModel) responseContent.getData()).getRecords());
        }
    }
}
