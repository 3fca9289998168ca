package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class CollectErrorListener implements com.android.volley.u.a_2 {
    final GoodsDetailActivity activity;

    CollectErrorListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        this.activity.hideWaitingDialog();
        if (error instanceof com.android.volley.e) {
            // Only errors of this type carry a server data model. Any other error falls through to
            // the generic error display.
            QBDataModel dataModel = ((com.android.volley.e) error).a();
            if (dataModel.getResponseCode() == 1005 && dataModel.getErrorCode() == 1002) {
                this.activity.collectStatus = true;
                this.activity.updateCollectMenu();
                this.activity.goodsInfo.setCollectStatus(this.activity.collectStatus);
                return;
            }
        }
        Utils.showError(this.activity.mContext, error);
    }
}
