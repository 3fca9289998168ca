/*
 * Connects the pull gestures of the package ListView to data loading: a pull down reloads the
 * first page with loadData(true), and a pull up loads more with loadData(false).
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyCarPackageActivity activity;

    PullRefreshListener(MyCarPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData(true);
        // onRefreshComplete runs as soon as loadData returns, so the pull indicator is cleared
        // before PackageLoadCallback delivers the data.
        this.activity.mPackageList.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData(false);
        this.activity.mPackageList.onRefreshComplete();
    }
}
