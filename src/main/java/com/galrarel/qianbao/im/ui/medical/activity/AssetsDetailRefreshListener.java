package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ExpandableListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * Pull down reloads the records from the first page; pull up loads the next page.
 */
final class AssetsDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {

    final MedicalPersonalAssetsDetailActivity activity;

    AssetsDetailRefreshListener(MedicalPersonalAssetsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        activity.loadData(false);
    }
}
