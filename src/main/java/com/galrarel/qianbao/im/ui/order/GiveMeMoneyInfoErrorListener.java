/*
 * When loading the existing refund info fails, this hides the waiting dialog, closes the activity
 * and then shows the Volley error; unlike the apply error path, the screen does not stay open.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.utils.Utils;

final class GiveMeMoneyInfoErrorListener implements com.android.volley.Response.ErrorListener {
    final GiveMeMoneyActivity activity;

    GiveMeMoneyInfoErrorListener(GiveMeMoneyActivity giveMeMoneyActivity) {
        this.activity = giveMeMoneyActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        this.activity.finish();
        Utils.showError(this.activity.mContext, error);
    }
}
