/*
 * When the refund-only apply request fails, this hides the waiting dialog and shows the Volley
 * error through Utils.showError, leaving the form open for another submit.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.utils.Utils;

final class GiveMeMoneyApplyErrorListener implements com.android.volley.Response.ErrorListener {
    final GiveMeMoneyActivity activity;

    GiveMeMoneyApplyErrorListener(GiveMeMoneyActivity giveMeMoneyActivity) {
        this.activity = giveMeMoneyActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.mContext, error);
    }
}
