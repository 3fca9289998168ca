package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeModel;

import org.json.JSONObject;

/**
 * Second link in the home chain. The account request starts before the charge views are filled.
 */
final class ChargeResponseListener implements u.b_2 {
    final BaseActivity activity;
    final JSONObject object;
    final HomeApi.HomeDataCallback callback;
    final u.a_2 errorListener;

    ChargeResponseListener(BaseActivity activity, JSONObject object,
                           HomeApi.HomeDataCallback callback, u.a_2 errorListener) {
        this.activity = activity;
        this.object = object;
        this.callback = callback;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(q request, Object result) {
        MyHomeChargeModel model = (MyHomeChargeModel) result;

        // The same request body, holding userId, is passed along to the account request.
        HomeApi.loadAccount(activity, object, callback, errorListener);
        callback.onChargeLoaded(model);
    }
}
