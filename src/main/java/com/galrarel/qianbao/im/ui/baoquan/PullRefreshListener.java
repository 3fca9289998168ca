/*
 * Maps the two pull gestures onto loadPage. Pulling down reloads from page 1 and replaces the
 * rows; pulling up requests the next page and appends it.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final BaoQuanListFragment fragment;

    PullRefreshListener(BaoQuanListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        BaoQuanListFragment.loadPage(fragment, true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        BaoQuanListFragment.loadPage(fragment, false);
    }

}
