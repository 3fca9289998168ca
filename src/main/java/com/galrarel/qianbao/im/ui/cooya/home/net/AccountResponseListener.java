package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeAccountModel;

import org.json.JSONObject;

/**
 * Third link in the home chain. It requests banners, then delivers the account model.
 */
final class AccountResponseListener implements u.b_2 {
    final BaseActivity activity;
    final JSONObject object;
    final HomeApi.HomeDataCallback callback;
    final u.a_2 errorListener;

    AccountResponseListener(BaseActivity activity, JSONObject object,
                            HomeApi.HomeDataCallback callback, u.a_2 errorListener) {
        this.activity = activity;
        this.object = object;
        this.callback = callback;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(q request, Object result) {
        MyHomeAccountModel model = (MyHomeAccountModel) result;

        HomeApi.loadBanner(activity, callback, errorListener);
        callback.onAccountLoaded(model);
    }
}
