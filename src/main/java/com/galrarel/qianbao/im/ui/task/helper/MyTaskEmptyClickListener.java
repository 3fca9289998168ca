/*
 * Lets the empty view's buttons reload the task list. The load-failed button and the no-data
 * button do exactly the same thing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyTaskEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
    final MyTaskHelperActivity activity;

    MyTaskEmptyClickListener(MyTaskHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadFailClickListener(View v) {
        // The mode is set to pull-from-start before setRefreshing, so the reload runs as a
        // pull-down refresh that starts again from page one.
        this.activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.activity.refreshListView.setRefreshing();
    }

    @Override
    public void noDataClickListener(View v) {
        this.activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.activity.refreshListView.setRefreshing();
    }
}
