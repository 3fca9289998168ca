/*
 * Volley success listener for the city list. It passes the model's data to the callback only when
 * a model arrived, and hides the activity's waiting dialog in either case.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.tourism.scenic.SelectCityModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class CitiesResponseListener implements Response.Listener {
    final ScenicApi.CitiesCallback callback;
    final BaseActivity activity;

    CitiesResponseListener(ScenicApi.CitiesCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        SelectCityModel model = (SelectCityModel) response;
        // A null model skips the callback, so the caller gets no notice of that reply.
        if (model != null) {
            callback.onCitiesLoaded(model.getData());
        }
        activity.hideWaitingDialog();
    }
}
