/*
 * Maps pull gestures to loads: pulling down reloads the current month from page 1, and pulling up
 * fetches its next page. Both need an open group; otherwise the refresh is completed at once, so
 * the indicator is not left showing with no request behind it.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import android.widget.ExpandableListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RecordsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final AssetsRecordsFragment fragment;

    RecordsRefreshListener(AssetsRecordsFragment assetsRecordsFragment) {
        this.fragment = assetsRecordsFragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        if (this.fragment.groupExpanded) {
            this.fragment.loadRecords(true);
        } else {
            this.fragment.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        if (this.fragment.groupExpanded) {
            this.fragment.loadRecords(false);
        } else {
            this.fragment.refreshLayout.onRefreshComplete();
        }
    }
}
