/*
 * Button handler for the EmptyViewLayout of SupportBankListFragment: the no-data and load-failed
 * buttons both trigger the same reload, switching the pull-to-refresh list to top-pull mode and
 * starting a refresh.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * EmptyViewLayout
 *
 */
final class BankListEmptyButtonListener implements EmptyViewLayout.ButtonClickListener {
    /**
     * 对应的fragment
     */
    final SupportBankListFragment fragment;

    /**
     * EmptyViewLayout
     * @param fr 对应的fragment
     */
    BankListEmptyButtonListener(SupportBankListFragment fr) {
        fragment = fr;
    }

    /**
     * 重新加载
     * @param view view
     */
    @Override
    public final void noDataClickListener(View view) {
        // The mode is set before setRefreshing so the refresh runs as a pull from the start, the
        // only direction the fragment's BankListRefreshListener acts on; its pull-up callback is
        // empty.
        fragment.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.refreshListView.setRefreshing();
    }

    /**
     * 重新加载
     * @param view view
     */
    @Override
    public final void loadFailClickListener(View view) {
        // Same two steps as noDataClickListener, so a failed load and an empty result are retried
        // the same way.
        fragment.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.refreshListView.setRefreshing();
    }
}
