/*
 * Handles both pull directions of the home scroll view the same way: it shows the waiting dialog,
 * starts refreshData and calls onRefreshComplete straight away. As a result, the pull indicator
 * closes as soon as the request is issued, not when the data arrives.
 */
package com.galrarel.qianbao.im.ui.cooya.home.activity;

import android.widget.ScrollView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MyHomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    /**
     * The listener uses the activity's package-visible mScrollView and refreshData, so it must
     * stay in the same package as MyHomeActivity.
     */
    final MyHomeActivity mActivity;

    MyHomeRefreshListener(MyHomeActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        mActivity.showWaitingDialog();
        mActivity.refreshData();
        mActivity.mScrollView.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        mActivity.showWaitingDialog();
        mActivity.refreshData();
        mActivity.mScrollView.onRefreshComplete();
    }
}
