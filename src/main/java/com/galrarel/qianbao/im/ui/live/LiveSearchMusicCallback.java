/*
 * Handles the reply to one page of a music search. On success it merges the page into the
 * activity's shared music list, decides whether pull-up paging stays on, switches between the
 * empty view and the list, and refreshes the adapter. On failure it only closes the waiting dialog
 * and the refresh spinner and shows the error.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveMusicResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 回调监听
 */
final class LiveSearchMusicCallback implements LiveCallback<LiveMusicResponse> {
    final LiveSearchMusicActivity activity;

    final int page;

    LiveSearchMusicCallback(final LiveSearchMusicActivity activity, final int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onSuccess(final LiveMusicResponse data) {
        final LiveMusicResponse response = (LiveMusicResponse) data;
        activity.hideWaitingDialog();
        activity.musicList.onRefreshComplete();
        // The page is recorded here rather than when the request is sent, so a failed request
        // leaves currentPage alone and the next pull-up asks for the same page again.
        activity.currentPage = page;
        if (page == 1) {
            activity.musics.clear();
        }
        // Both getData() and its result list are null-checked, so a reply without items adds
        // nothing.
        if (null != response.getData() && null != response.getData().getResult()) {
            activity.musics.addAll(response.getData().getResult());
        }

        // Paging stays on while fewer items are held than the reported total. With a total of 45
        // and 40 held, pull-up stays on; at 45 it is disabled, and a missing data block also
        // disables it.
        if (null != response.getData() && activity.musics.size() < response.getData().getTotal()) {
            activity.musicList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            activity.musicList.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        if (activity.musics.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.musicList.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.musicList.setVisibility(View.VISIBLE);
        }
        // The activity's current keyword is passed to the adapter before it redraws.
        activity.musicAdapter.setKeyword(activity.keyword);
        activity.musicAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(final VolleyError error) {
        activity.hideWaitingDialog();
        activity.musicList.onRefreshComplete();
        Utils.showError(activity, error);
    }
}
