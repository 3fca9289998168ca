/*
 * Handles both empty-view buttons, load failed and no data, in the same way: the list is put in
 * pull-from-start mode and a refresh is started.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class EmptyViewClickListener
    implements EmptyViewLayout.ButtonClickListener
{
    final BaoQuanListFragment fragment;

    EmptyViewClickListener(BaoQuanListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void loadFailClickListener(View view)
    {
        // The mode is set before setRefreshing so the refresh runs from the start of the list
        // rather than as a load from the end.
        fragment.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.pullToRefreshListView.setRefreshing();
    }

    @Override
    public final void noDataClickListener(View view)
    {
        fragment.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.pullToRefreshListView.setRefreshing();
    }
}
