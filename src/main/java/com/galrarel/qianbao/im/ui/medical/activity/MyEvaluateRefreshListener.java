/*
 * Calls loadEvaluates again when the list is pulled up, then ends the pull indicator as soon as
 * that call returns.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyEvaluateRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyEvaluateActivity activity;
    MyEvaluateRefreshListener(MyEvaluateActivity myEvaluateActivity){activity = myEvaluateActivity;}

    @Override
    public final void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public final void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.loadEvaluates();
        activity.pullToRefreshListView.onRefreshComplete();
    }
}
