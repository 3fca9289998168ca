/*
 * When modifying a return application fails, this hides the waiting dialog and shows the Volley
 * error through Utils.showError, keeping the form open so the change can be sent again.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.utils.Utils;

final class GiveUGoodsModifyErrorListener implements com.android.volley.Response.ErrorListener {
    final GiveUGoodsActivity activity;

    GiveUGoodsModifyErrorListener(GiveUGoodsActivity giveUGoodsActivity) {
        this.activity = giveUGoodsActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.mContext, error);
    }
}
