/*
 * Volley success listener for recommended scenic spots. It hides the waiting dialog first, then
 * passes the model, unchecked, to onRecommendationsLoaded. It serves both direct recommendation
 * requests and the fallback after an empty search.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class RecommendResponseListener implements Response.Listener {
    final BaseActivity activity;
    final ScenicApi.ScenicListCallback callback;

    RecommendResponseListener(BaseActivity activity, ScenicApi.ScenicListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        ScenicModel model = (ScenicModel) response;
        activity.hideWaitingDialog();
        callback.onRecommendationsLoaded(model);
    }
}
