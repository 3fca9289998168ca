/*
 * Handles the reply to one page of a topic search. It merges the page into the activity's shared
 * topic list, decides whether pull-up paging stays on, toggles the empty view and refreshes the
 * adapter; errors only close the dialog and spinner and show the message.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveTopicResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 回调监听
 */
final class LiveTopicSearchCallback implements LiveCallback<LiveTopicResponse> {
    final LiveTopicSearchActivity activity;

    final int page;

    LiveTopicSearchCallback(final LiveTopicSearchActivity activity, final int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onSuccess(final LiveTopicResponse data) {
        final LiveTopicResponse response = (LiveTopicResponse) data;
        activity.hideWaitingDialog();
        activity.topicList.onRefreshComplete();
        // pageIndex follows the last successful reply, even an empty one, while a failed request
        // leaves it unchanged.
        activity.pageIndex = page;
        if (page == 1) {
            activity.topics.clear();
        }

        // getData() is added without a null check, so the reply must always carry a list, possibly
        // empty.
        activity.topics.addAll(response.getData());

        // Paging is judged by the size of the last page, not by a total. An empty page 3 shows the
        // no-more-data toast and disables pull-up, while an empty page 1 disables it silently and
        // the empty view appears below.
        if (response.getData().size() == 0) {
            if (page > 1) {
                ShowUtils.showToast("没有更多数据");
            }
            activity.topicList.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            activity.topicList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        if (activity.topics.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.topicList.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.topicList.setVisibility(View.VISIBLE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(final VolleyError error) {
        activity.hideWaitingDialog();
        activity.topicList.onRefreshComplete();
        Utils.showError(activity, error);
    }
}
