/*
 * When the goods-detail request fails, this shows the error through the application context,
 * closes the waiting dialog and finishes the activity. The screen is therefore never left open
 * without goodsDetail.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.Utils;

final class GoodsErrorResponseListener implements com.android.volley.Response.ErrorListener {
    final MyDistributionDetailActivity activity;

    GoodsErrorResponseListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError volleyError) {
        Utils.showError(QianbaoApplication.getContext(), volleyError);
        activity.hideWaitingDialog();
        activity.finish();
    }
}
