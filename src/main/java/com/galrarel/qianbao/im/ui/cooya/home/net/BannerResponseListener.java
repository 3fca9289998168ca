/*
 * Last step of the home data chain: it casts the parsed banner response and passes it to the
 * callback, which ends the load.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeBannerModel;

final class BannerResponseListener implements Response.Listener {
    final HomeApi.HomeDataCallback callback;

    BannerResponseListener(HomeApi.HomeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        MyHomeBannerModel model = (MyHomeBannerModel) result;
        callback.onBannerLoaded(model);
    }
}
