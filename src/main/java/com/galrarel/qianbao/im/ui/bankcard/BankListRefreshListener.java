/*
 * Pull-to-refresh callback for SupportBankListFragment: a pull from the top hands the reload to
 * the hosting activity through SupportBankListFragment.BankListRefreshCallback, and a pull from
 * the bottom does nothing.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新时通知所在的activity
 *
 */
final class BankListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SupportBankListFragment fragment;

    /**
     * 下拉刷新时通知所在的activity
     * @param fragment 对应的fragment
     */
    BankListRefreshListener(SupportBankListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 不用实现
     * @param refreshView refreshView
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Nothing to do here.
    }

    /**
     * 下拉刷新时通知所在的activity
     * @param refreshView PullToRefreshBase
     */
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        FragmentActivity activity = fragment.getActivity();
        // The host must implement BankListRefreshCallback or the cast throws ClassCastException. A
        // detached fragment has no activity to ask, so its spinner is stopped at once instead of
        // waiting for showBanks to end it.
        if (activity != null) {
            ((SupportBankListFragment.BankListRefreshCallback) activity).onRefreshRequested();
            fragment.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            fragment.refreshListView.onRefreshComplete();
        }
    }
}
