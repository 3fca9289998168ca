/*
 * Handles both empty-view buttons, load failure and no data, in the same way: it switches the list
 * back to pulling from the top and puts it into the refreshing state.
 */
package com.galrarel.qianbao.im.ui.task.helper.custom;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ReloadClickListener implements EmptyViewLayout.ButtonClickListener {
    final CustomTaskTotalProgressActivity activity;

    ReloadClickListener(CustomTaskTotalProgressActivity ctivity) {
        activity = ctivity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        // The mode is reset first so that the refresh starts from the top end.
        activity.expandList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.expandList.setRefreshing();
        }

    @Override
    public final void noDataClickListener(View view) {
        activity.expandList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.expandList.setRefreshing();
    }
}
