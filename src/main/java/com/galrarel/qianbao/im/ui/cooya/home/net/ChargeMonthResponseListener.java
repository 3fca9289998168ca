package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeMonthModel;

/**
 * Passes the month model to the callback, then closes the dialog opened by loadChargeMonth.
 */
final class ChargeMonthResponseListener implements u.b_2 {
    final HomeApi.ChargeMonthCallback callback;
    final BaseActivity activity;

    ChargeMonthResponseListener(
            HomeApi.ChargeMonthCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object result) {
        MyHomeChargeMonthModel model = (MyHomeChargeMonthModel) result;
        callback.onChargeMonthLoaded(model);
        activity.hideWaitingDialog();
    }
}
