/*
 * Reloads the comments of the shown feed when the user pulls the SnsDetailActivity list to
 * refresh, passing the activity's feedUuid and false to loadComments.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SnsDetailActivity activity;

    DetailRefreshListener(SnsDetailActivity snsDetailActivity) {
        this.activity = snsDetailActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadComments(this.activity.feedUuid, false);
    }
}
