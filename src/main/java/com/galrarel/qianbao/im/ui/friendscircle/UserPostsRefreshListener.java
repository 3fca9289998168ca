/*
 * Drives the user page's pull-to-refresh. Pulling down reloads the IM info, the home page and the
 * posts from the start; pulling up loads the next posts.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class UserPostsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {


    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadImInfo();
        activity.loadUserHomePage();
        // The page number is reset before loading, so the reload starts from the first page.
        SnsUserActivity.resetPageNo(activity);
        activity.loadUserPosts();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMorePosts();
    }

    UserPostsRefreshListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    final SnsUserActivity activity;
}
