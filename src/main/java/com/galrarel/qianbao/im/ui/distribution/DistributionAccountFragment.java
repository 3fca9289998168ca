/*
 * Shows the paginated distribution account list in a pull-to-refresh ListView. initViews finds and
 * labels the list and the empty view, bindListener attaches the refresh and retry listeners, and
 * initData creates the AccountAdapter. initData therefore needs listView to be set already.
 * loadPage sends the current page to the account endpoint and, for page 1 only, also requests the
 * account total. Responses go to the listener objects passed to getDataFromServer.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;

/**
 * 分销账户
 */
public final class DistributionAccountFragment extends BaseFragment {
    protected AccountAdapter adapter;
    protected ListView listView = null;
    protected EmptyViewLayout emptyView;
    protected PullToRefreshListView pullToRefresh;
    /**
     * Page number sent as the "page" parameter. The value 1 also triggers the total request.
     */
    protected int page;
    protected int pageCount;

    static void clearAdapterData(DistributionAccountFragment fragment) {
        // Passing null makes the adapter install an empty list rather than keep the old rows.
        fragment.adapter.setRows(null);
    }

    /** 第一页时连同账户汇总一起请求 */
    static void loadPage(DistributionAccountFragment fragment) {
        if (fragment.page == 1) {
            fragment.requestAccountTotal();
        }
        fragment.requestAccountPage();
    }

    /**
     * 请求账户汇总
     */
    void requestAccountTotal() {
        getDataFromServer(1, ServerUrl.URL_DISTRIBUTION_ACCOUNT_TOTAL, new com.google.gson.reflect.TypeToken<com.galrarel.qianbao.im.model.QBDataResponse<String>>() {}, new ResponseSplitListener(this), new ErrorToastListener(this));
    }

    /**
     * 请求当前页的账户列表
     */
    void requestAccountPage() {
        // The page is sent as a string, so page 2 becomes "2".
        HashMap params = new HashMap<>(1);
        params.put("page", "" + page);
        getDataFromServer(1, ServerUrl.URL_DISTRIBUTION_ACCOUNT, params, new AccountResponseType(this), new AccountSuccessListener(this), new AccountErrorListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.distribution_account;
    }

    @Override
    public final void initViews(Context context, View fragmentView) {
        pullToRefresh = (PullToRefreshListView) fragmentView.findViewById(R.id.distribution_hall_list);
        pullToRefresh.setDirectReset(true);
        LoadingLayoutProxy plp = (LoadingLayoutProxy) pullToRefresh.getLoadingLayoutProxy();
        plp.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        plp.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        plp.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        plp.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
        plp.setRefreshingLabel("");
        listView = pullToRefresh.getRefreshableView();
        emptyView = (EmptyViewLayout) fragmentView.findViewById(R.id.empty_view);
        // The ListView shows emptyView by itself whenever the adapter has no rows.
        listView.setEmptyView(emptyView);

        pullToRefresh.setRefreshingOnCreate(null);
    }

    @Override
    public final void bindListener() {
        pullToRefresh.setOnRefreshListener(new ListRefreshListener(this));
        // The empty view's "重新加载" button is the retry path while the list is empty.
        emptyView.setButtons(null, "重新加载", new EmptyRetryListener(this));
    }

    @Override
    public final void initData() {
        super.initData();
        adapter = new AccountAdapter(this.getActivity(), this.mImageFetcher);
        listView.setAdapter(adapter);
    }

}
