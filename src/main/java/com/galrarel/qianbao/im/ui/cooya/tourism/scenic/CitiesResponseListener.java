package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.tourism.scenic.SelectCityModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Forwards the city lists unless the response is null. The dialog is hidden either way.
 */
final class CitiesResponseListener implements u.b_2 {
    final ScenicApi.CitiesCallback callback;
    final BaseActivity activity;

    CitiesResponseListener(ScenicApi.CitiesCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object response) {
        SelectCityModel model = (SelectCityModel) response;
        if (model != null) {
            callback.onCitiesLoaded(model.getData());
        }
        activity.hideWaitingDialog();
    }
}
