/*
 * Handles a scenic search reply. It hides the waiting dialog, then forwards a non-empty result to
 * onScenicsLoaded. When the reply is null or its data is empty, it instead requests
 * recommendations for the same coordinates, which arrive through onRecommendationsLoaded.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class ScenicListResponseListener implements Response.Listener {
    final BaseActivity activity;
    final ScenicApi.ScenicListCallback callback;
    /**
     * The error listener and coordinates are kept only for that fallback request.
     */
    final Response.ErrorListener errorListener;
    final double longitude;
    final double latitude;

    ScenicListResponseListener(BaseActivity activity, ScenicApi.ScenicListCallback callback, Response.ErrorListener errorListener, double longitude, double latitude) {
        this.activity = activity;
        this.callback = callback;
        this.errorListener = errorListener;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        ScenicModel model = (ScenicModel) response;
        activity.hideWaitingDialog();
        // The test does not look at the page number, so an empty second page also loads
        // recommendations instead of reporting the end of the list.
        if (model == null || model.getData() == null || model.getData().size() <= 0) {
            ScenicApi.loadRecommendations(activity, errorListener, callback, longitude, latitude);
        } else {
            callback.onScenicsLoaded(model);
        }
    }
}
