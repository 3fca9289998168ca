/*
 * Relays one page of monthly charge records to the callback, then hides the waiting dialog that
 * HomeApi.loadChargeMonth showed.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeMonthModel;

final class ChargeMonthResponseListener implements Response.Listener {
    final HomeApi.ChargeMonthCallback callback;
    final BaseActivity activity;

    ChargeMonthResponseListener(
            HomeApi.ChargeMonthCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        MyHomeChargeMonthModel model = (MyHomeChargeMonthModel) result;
        // This listener is not called when the request fails, so in that case the dialog is left
        // to the error listener passed to loadChargeMonth.
        callback.onChargeMonthLoaded(model);
        activity.hideWaitingDialog();
    }
}
