/*
 * The success handler for refreshing posts. It drops the request from the activity's pending
 * requests, puts the list back into pull-from-start mode and ends the refresh indicator. It then
 * replaces the adapter's posts with the returned page.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.galrarel.qianbao.im.model.community.CommunityPost;
import com.galrarel.qianbao.im.model.community.CommunityPostList;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class SnsUserPostRefreshResponseListener implements com.android.volley.Response.Listener {
    final SnsUserActivity activity;

    SnsUserPostRefreshResponseListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        CommunityPostList list = (CommunityPostList) response;
        SnsUserActivity.removePendingRequest(activity, request);
        LogX.getInstance().i(SnsUserActivity.TAG, "@@@onResponse@@@");
        activity.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullRefreshList.onRefreshComplete();
        List<CommunityPost> circles = list.getData().getItems();
        // setCircles replaces everything shown, whereas load-more appends.
        activity.friendsCircleAdapter.setCircles(circles);
        // The count is read after setCircles, so it reflects the new page. E.g. zero posts hides
        // the section with GONE, and one or more makes it VISIBLE.
        activity.userPostsView.setVisibility(activity.friendsCircleAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
