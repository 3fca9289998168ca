/*
 * Abstract base for screens that show a pull-to-refresh list. initViews wires up the list, the
 * adapter from createAdapter and an empty-state view with a reload button. It registers this
 * fragment for refresh and item clicks, then makes the first setRefreshingOnCreate call.
 * Subclasses supply the adapter and, through OnRefreshListener2 and OnItemClickListener, the
 * loading and click handling. Both empty-state buttons repeat that same refresh call.
 */
package com.galrarel.qianbao.im.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public abstract class PullToRefreshListFragment<T> extends BaseFragment
  implements AdapterView.OnItemClickListener, EmptyViewLayout.ButtonClickListener, PullToRefreshBase.OnRefreshListener2<ListView>
{
  public EmptyViewLayout emptyLayout;
  public ListView listView;
  public PullToRefreshListView pullRefreshList;

  public abstract BaseAdapter createAdapter();

  @Override
  public int getLayoutId()
  {
    return R.layout.huodong_manager_fragment;
  }

  @Override
  public void initViews(Context context, View view)
  {
    // Sets the inherited image fetcher, with a cache tied to the activity, for subclasses'
    // adapters to load images through.
    this.mImageFetcher = new ImageFetcher(context);
    this.mImageFetcher.addImageCache(getActivity());
    this.pullRefreshList = ((PullToRefreshListView)view.findViewById(R.id.magiclv_huodong_manager));
    LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy)this.pullRefreshList.getLoadingLayoutProxy();
    // Pulling from the top and pulling from the bottom get separate pull labels but the same
    // release label; the refreshing label is left blank.
    loadingLayoutProxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
    loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
    loadingLayoutProxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
    loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
    loadingLayoutProxy.setRefreshingLabel("");
    // The empty view and the adapter go on the inner ListView, while the refresh and click
    // listeners go on the pull-to-refresh wrapper.
    this.listView = this.pullRefreshList.getRefreshableView();
    this.emptyLayout = new EmptyViewLayout(getActivity());
    this.emptyLayout.setButtons("", "重新加载", this);
    this.listView.setEmptyView(this.emptyLayout);
    // createAdapter is called only once, here, so a subclass must be able to build its adapter at
    // this point in view creation.
    this.listView.setAdapter(createAdapter());
    this.pullRefreshList.setOnRefreshListener(this);
    this.pullRefreshList.setOnItemClickListener(this);
    // The reload buttons below make this same call, so a retry goes through the path the first
    // load took.
    this.pullRefreshList.setRefreshingOnCreate(null);
  }

  @Override
  public void loadFailClickListener(View view)
  {
    this.pullRefreshList.setRefreshingOnCreate(null);
  }

  @Override
  public void noDataClickListener(View view)
  {
    this.pullRefreshList.setRefreshingOnCreate(null);
  }
}
