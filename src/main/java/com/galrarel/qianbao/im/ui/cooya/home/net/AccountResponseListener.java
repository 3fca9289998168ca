/*
 * Second step of the home data chain: on a successful account response it starts the banner
 * request, then hands the account model to the callback.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeAccountModel;

import org.json.JSONObject;

final class AccountResponseListener implements Response.Listener {
    final BaseActivity activity;
    final JSONObject object;
    final HomeApi.HomeDataCallback callback;
    final Response.ErrorListener errorListener;

    AccountResponseListener(BaseActivity activity, JSONObject object,
                            HomeApi.HomeDataCallback callback, Response.ErrorListener errorListener) {
        this.activity = activity;
        this.object = object;
        this.callback = callback;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        MyHomeAccountModel model = (MyHomeAccountModel) result;

        // The banner request is issued before the callback runs and reuses the same error
        // listener, so a banner failure reaches the caller's handler and onBannerLoaded never
        // fires.
        HomeApi.loadBanner(activity, callback, errorListener);
        callback.onAccountLoaded(model);
    }
}
