/*
 * Shows the paged news list for one channel, which is passed in the fragment arguments. initViews
 * sets up the pull-to-refresh list with labels for both pull directions, an empty view with a
 * retry button, and the item adapter. initData reads the channel and loads page 1. loadData
 * changes page before each request, and the callbacks step page back by one when a request fails
 * or returns no items. Pulling down, the empty-view buttons and initData load page 1; pulling up
 * asks for the next page.
 */
package com.galrarel.qianbao.im.ui.cooya.news.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.model.NewsChannelModel;
import com.galrarel.qianbao.im.ui.cooya.news.adapter.NewsListItemAdapter;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class NewsListFragment extends BaseFragment {

    public NewsListItemAdapter adapter = null;
    public NewsChannelModel.Data channel = null;
    /**
     * Last requested page number. loadData sets it before sending, and it is decremented on
     * failure or on an empty result.
     */
    public int page = 0;

    @Bind(R.id.list)
    PullToRefreshListView mPullToRefresh;
    ListView listView;
    public EmptyViewLayout emptyView;

    // 加载数据失败时的处理
    protected Response.ErrorListener responseListener = new ErrorResponseListener(this);

    @Override
    public void initViews(Context context, View contentView) {
        ButterKnife.bind(this, contentView);
        // The inner ListView receives the adapter, the empty view and the item listener; the
        // pull-to-refresh wrapper only handles the pull gestures.
        listView = mPullToRefresh.getRefreshableView();

        mPullToRefresh.setAllowOverScroll(true);
        mPullToRefresh.setDirectReset(true);
        mPullToRefresh.setScrollingWhileRefreshingEnabled(true);

        emptyView = new EmptyViewLayout(mContext);
        emptyView.setButtons("", "重新加载", new RetryClickListener(this));
        // The ListView shows this while the adapter has no rows; NewsLoadCallback sets its no-data
        // state.
        listView.setEmptyView(emptyView);

        LoadingLayoutProxy loadingLayout = (LoadingLayoutProxy) mPullToRefresh.getLoadingLayoutProxy();
        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);

        loadingLayout.reset();

        adapter = new NewsListItemAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mPullToRefresh.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_details_base_fragment_layout;
    }

    @Override
    public void initData() {
        super.initData();
        // The key must match the one ChannelPagerAdapter uses when it creates the fragment.
        // Without arguments, getArguments returns null and this line throws.
        channel = getArguments().getParcelable("ARGS_KEY");

        loadData(true);
    }

    public final void loadData(final boolean isRefresh) {
        // A refresh restarts paging: after pages 1 to 3 have loaded, a pull down requests page 1
        // again, while a pull up requests page 4.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // The callback captures isRefresh, so it knows whether to replace or append the returned
        // rows.
        HomeApi.loadNewsList((BaseActivity) getActivity(), channel.getId(), page, responseListener, new NewsLoadCallback(this, isRefresh));
    }
}
