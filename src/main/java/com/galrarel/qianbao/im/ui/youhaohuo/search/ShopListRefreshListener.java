/*
 * Maps the two pull gestures to loads: pulling down reloads page 1, and pulling up requests the
 * next page for ShopSearchResponseListener to append. Neither shows the waiting dialog; the pull
 * indicator stays until a listener calls onRefreshComplete.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ShopListRefreshListener
    implements com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2<RecyclerView>
{

    final ShopListFragment fragment;

    ShopListRefreshListener(ShopListFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pulltorefreshbase)
    {
        fragment.loadShopList(false);
    }

    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pulltorefreshbase)
    {
        fragment.loadShopList(true);
    }

}
