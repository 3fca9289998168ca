/*
 * Connects the pull-to-refresh gestures on the gene order list to the activity's loader. Pulling
 * down reloads from the start, and pulling up appends the next page.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GeneListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GeneListActivity activity;

    GeneListRefreshListener(GeneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // onRefreshComplete is called as soon as loadData returns, not when the callback delivers
        // data, so the spinner may stop before rows arrive.
        activity.loadData(true);
        activity.mPullToRefresh.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Passing false makes GeneListDataCallback append the results rather than replace them.
        activity.loadData(false);
        activity.mPullToRefresh.onRefreshComplete();
    }
}
