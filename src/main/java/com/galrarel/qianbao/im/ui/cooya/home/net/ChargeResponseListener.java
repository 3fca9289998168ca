/*
 * First step of the home data chain: on a successful charge response it requests the account data
 * with the same body, then passes the charge model to the callback.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeModel;

import org.json.JSONObject;

final class ChargeResponseListener implements Response.Listener {
    final BaseActivity activity;
    final JSONObject object;
    final HomeApi.HomeDataCallback callback;
    final Response.ErrorListener errorListener;

    ChargeResponseListener(BaseActivity activity, JSONObject object,
                           HomeApi.HomeDataCallback callback, Response.ErrorListener errorListener) {
        this.activity = activity;
        this.object = object;
        this.callback = callback;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        MyHomeChargeModel model = (MyHomeChargeModel) result;

        // The request body built in loadCharge, which holds only the user id, is reused for the
        // account request, and the same error listener covers it.
        HomeApi.loadAccount(activity, object, callback, errorListener);
        callback.onChargeLoaded(model);
    }
}
