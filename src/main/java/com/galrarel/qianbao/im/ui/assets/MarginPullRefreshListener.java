/*
 * Drives paging of the task margin list: pull-down clears the cursor and requests a page as a
 * refresh, and pull-up either stops once all rows are loaded or uses the last row's order time as
 * the cursor and appends the next page.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MarginPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TaskMarginFragment fragment;

    MarginPullRefreshListener(TaskMarginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // An empty maxId is sent as-is as the maxId parameter, starting from the top.
        this.fragment.maxId = "";
        TaskMarginFragment.loadTaskMargins(this.fragment, true);
        // State 0 resets the empty view while the reload runs.
        this.fragment.emptyView.setState(0);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // totalCount comes from the last successful response; e.g. 20 rows loaded of 20 total ends
        // here with a toast and no request.
        if (this.fragment.marginItems != null && this.fragment.marginItems.size() >= this.fragment.totalCount) {
            refreshView.onRefreshComplete();
            ShowUtils.showToast(R.string.no_more_items);
            return;
        }
        // The cursor is the orderTime of the last loaded item, so the next page follows it.
        this.fragment.maxId = this.fragment.marginItems.size() <= 0 ? "" : this.fragment.marginItems.get(this.fragment.marginItems.size() - 1).getOrderTime();
        TaskMarginFragment.loadTaskMargins(this.fragment, false);
    }
}
