/*
 * Restarts the express-company load from either empty-state button. It forces the list into
 * pull-from-start mode and then triggers a refresh.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ChooseExpressEmptyViewListener implements EmptyViewLayout.ButtonClickListener {

    final ChooseExpressActivity activity;

    ChooseExpressEmptyViewListener(ChooseExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        // Both buttons do the same thing. The mode is set before setRefreshing, so the triggered
        // refresh always starts from the top of the list whatever mode was active before.
        activity.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullToRefreshListView.setRefreshing();
    }

    @Override
    public final void noDataClickListener(View view) {
        activity.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullToRefreshListView.setRefreshing();
    }
}
