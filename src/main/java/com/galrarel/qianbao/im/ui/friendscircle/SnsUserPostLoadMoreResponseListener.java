/*
 * The success handler for loading more posts. It puts the list back into pull-from-start mode,
 * ends the refresh indicator and adds the returned page of posts to the adapter.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.model.community.CommunityPost;
import com.galrarel.qianbao.im.model.community.CommunityPostList;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class SnsUserPostLoadMoreResponseListener implements com.android.volley.Response.Listener {
    final SnsUserActivity activity;

    SnsUserPostLoadMoreResponseListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        CommunityPostList list = (CommunityPostList) response;
        LogX.getInstance().i(SnsUserActivity.TAG, "@@@onResponse@@@");
        activity.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullRefreshList.onRefreshComplete();
        List<CommunityPost> circles = list.getData().getItems();
        // The page is appended, not substituted, so posts already shown stay ahead of the new
        // ones. This handler does not touch the pending requests or userPostsView's visibility.
        activity.friendsCircleAdapter.appendCircles(circles);
    }
}
