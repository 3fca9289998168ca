/*
 * Posted with a delay from initViews; it puts the list into the refreshing state shortly after its
 * views are set up.
 */
package com.galrarel.qianbao.im.ui.baoquan;

final class RefreshRunnable
    implements Runnable
{
    final BaoQuanListFragment fragment;

    RefreshRunnable(BaoQuanListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.pullToRefreshListView.setRefreshing();
    }
}
