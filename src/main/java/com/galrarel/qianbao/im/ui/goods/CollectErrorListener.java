/*
 * Error handler for collect requests. It always hides the waiting dialog first. A BusinessError
 * with response code 1005 and error code 1002 sets collectStatus to true and updates the menu and
 * goodsInfo, and every other error goes to Utils.showError.
 */
package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class CollectErrorListener implements com.android.volley.Response.ErrorListener {
    final GoodsDetailActivity activity;

    CollectErrorListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        if (error instanceof com.android.volley.BusinessError) {
            QBDataModel dataModel = ((com.android.volley.BusinessError) error).getDataModel();
            // Only this exact code pair takes the collected path; any other BusinessError falls
            // through to the generic error display.
            if (dataModel.getResponseCode() == 1005 && dataModel.getErrorCode() == 1002) {
                this.activity.collectStatus = true;
                this.activity.updateCollectMenu();
                this.activity.goodsInfo.setCollectStatus(this.activity.collectStatus);
                // Returning here means no error message is shown for this code pair.
                return;
            }
        }
        Utils.showError(this.activity.mContext, error);
    }
}
