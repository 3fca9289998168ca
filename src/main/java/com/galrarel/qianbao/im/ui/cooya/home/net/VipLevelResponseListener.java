/*
 * Unwraps the VIP level reply for the callback, then hides the waiting dialog that loadVipLevel
 * showed.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class VipLevelResponseListener implements Response.Listener {
    final HomeApi.VipLevelCallback callback;
    final BaseActivity activity;

    VipLevelResponseListener(HomeApi.VipLevelCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        QBDataResponse response = (QBDataResponse) result;
        // The data is cast to Integer because IntegerResponseType parsed it as one. A null value
        // passes through as null, and VipLevelListener then hides the badge.
        callback.onVipLevelLoaded((Integer) response.getData());
        activity.hideWaitingDialog();
    }
}
