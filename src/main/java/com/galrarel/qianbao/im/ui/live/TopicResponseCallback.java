/*
 * Callback for a single topic page request, which keeps the page number it asked for. Both
 * outcomes hide the waiting dialog and end the list's refresh state. Success then passes the
 * response and the page to onTopicsLoaded, while failure shows the error.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.model.live.LiveTopicResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class TopicResponseCallback implements LiveCallback<LiveTopicResponse> {
    final LiveChooseTopicActivity activity;
    final int pageIndex;

    TopicResponseCallback(LiveChooseTopicActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onSuccess(LiveTopicResponse response) {
        LiveTopicResponse topicsResponse = (LiveTopicResponse) response;
        activity.hideWaitingDialog();
        activity.topicListView.onRefreshComplete();
        activity.onTopicsLoaded(topicsResponse, pageIndex);
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        activity.topicListView.onRefreshComplete();
        Utils.showError(activity, error);
    }
}
