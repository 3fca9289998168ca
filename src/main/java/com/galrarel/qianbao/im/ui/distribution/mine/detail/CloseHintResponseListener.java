/*
 * Handles the close-hint response by removing the waiting dialog and then opening the
 * trade-password dialog with the hint's content description. The payload is cast to a
 * QBDataResponse holding a DistributionCloseHint, the shape CloseHintTypeToken describes.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCloseHint;

final class CloseHintResponseListener implements com.android.volley.Response.Listener {

    final MyDistributionDetailActivity activity;

    CloseHintResponseListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse closeHintModel = (QBDataResponse)obj;
        activity.hideWaitingDialog();
        activity.showTradePasswordDialog(((DistributionCloseHint)closeHintModel.getData()).getContentDesc());
    }
}
