/*
 * Connects the list's pull gestures to loading. Pulling down reloads everything from page one, and
 * pulling up asks for the next page of the current tab. Each handler closes the refresh indicator
 * as soon as it has started the request.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<RecyclerView>
{
  final TourismActivity activity;

  PullRefreshListener(TourismActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView)
  {
    this.activity.reloadData();
    this.activity.mPullToRefreshRecyclerView.onRefreshComplete();
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView)
  {
    // The page number goes up before the request, so the first pull-up fetches page 2.
    this.activity.pageNum++;
    this.activity.dataLoader.loadAreaProducts(new MoreDataCallback(this.activity), this.activity.tabType, this.activity.pageNum);
    this.activity.mPullToRefreshRecyclerView.onRefreshComplete();
  }
}
