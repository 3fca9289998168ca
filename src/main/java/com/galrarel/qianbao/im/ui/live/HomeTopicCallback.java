/*
 * Handles the reply to a live-topic request for the home activity. On success, the returned list
 * replaces the activity's topics and the pager is set up from them. On failure, the waiting dialog
 * is hidden and the error is shown.
 */
package com.galrarel.qianbao.im.ui.live;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveTopicResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class HomeTopicCallback implements LiveCallback<LiveTopicResponse> {
    final LiveHomeActivity activity;

    HomeTopicCallback(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LiveTopicResponse data) {
        LiveTopicResponse response = (LiveTopicResponse) data;
        activity.topics = response.getData();
        activity.setupPager();
    }

    @Override
    public final void onError(VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
    }
}
