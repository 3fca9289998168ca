package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeBannerModel;

/**
 * Last link in the home chain. It does not close the dialog itself;
 * HomeDataListener.onBannerLoaded does.
 */
final class BannerResponseListener implements u.b_2 {
    final HomeApi.HomeDataCallback callback;

    BannerResponseListener(HomeApi.HomeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(q request, Object result) {
        MyHomeBannerModel model = (MyHomeBannerModel) result;
        callback.onBannerLoaded(model);
    }
}
