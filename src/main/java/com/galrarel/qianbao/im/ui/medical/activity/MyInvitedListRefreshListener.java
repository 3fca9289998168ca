/*
 * Drives the pull-to-refresh list on the invited-list screen. Pulling down does nothing. Pulling
 * up asks the activity to load more invited entries and then ends the refresh indicator.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyInvitedListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyInvitedListActivity activity;

    MyInvitedListRefreshListener(MyInvitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadInvitedList();
        this.activity.pullToRefreshList.onRefreshComplete();
    }
}
