/*
 * Shows the task list for one search keyword, received as the "key" extra from launch, under a
 * sortable and filterable header. The sort order from either DisOrderView and the type, cycle and
 * charge filters returned by the filter screen are kept in fields. A change to any of them resets
 * page to 0 and starts a refresh, and requestData turns those fields plus the keyword and page
 * into request parameters. A second DisOrderView floats over the list whenever the header one
 * scrolls out of view, and scroll events go to whichever is shown. updateEmptyView attaches a
 * placeholder footer when the adapter is empty, and a bar shows the count held by
 * DistributionStatusCache.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewInListView;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;

public class DistributionSearchResultActivity extends BaseActivity implements AbsListView.OnScrollListener, DisOrderView.OnOrderChangedListener {

    /**
     * The keyword travels under the extra "key", which initViews reads back and uses as the title.
     */
    public static void launch(Context context, String searchKey) {
        context.startActivity(new Intent(context, DistributionSearchResultActivity.class).putExtra("key", searchKey));
    }

    /** 按当前排序、筛选条件和关键词请求列表数据 **/
    static void requestData(DistributionSearchResultActivity activity) {
        HashMap params = new HashMap();
        // The enum fields supply the values, so the first request sends the default order and the
        // "all" filters set in the field initialisers.
        params.put("orderMode", activity.orderMode.getModeValue());
        // The ad type is sent as taskTypeStr and every other type as taskType, so a request
        // carries only one of the two keys.
        if (activity.joinTypeFilter == DistributionFilterActivity.TypeFilter.type_ad) {
            params.put("taskTypeStr", activity.joinTypeFilter.getTypeValue());
        } else {
            params.put("taskType", activity.joinTypeFilter.getTypeValue());
        }
        params.put("daySwitch", activity.joinCycleFilter.getSwitchValue());
        params.put("daysRangeStart", activity.joinCycleFilter.getRangeStart());
        params.put("daysRangeEnd", activity.joinCycleFilter.getRangeEnd());
        params.put("joinFeeSwitch", activity.joinChargeFilter.getSwitchValue());
        params.put("feeRangeStart", activity.joinChargeFilter.getRangeStart());
        params.put("feeRangeEnd", activity.joinChargeFilter.getRangeEnd());
        // A null or empty keyword leaves taskName out, so the request is not narrowed by name.
        if (!TextUtils.isEmpty(activity.keyword)) {
            params.put("taskName", activity.keyword);
        }
        // page is sent as a string, so page 0 gives "0".
        params.put("page", "" + activity.page);
        activity.getDataFromServer(1, ServerUrl.URL_DISTRIBUTION_HALL, params, new HallInfoType(activity),
                new HallInfoResponseListener(activity), new SearchResultErrorListener(activity));
    }

    /** 列表为空时显示空视图,否则移除 **/
    static void updateEmptyView(DistributionSearchResultActivity activity, boolean loadSucceeded) {
        // If a load leaves the adapter empty, the footer is added once and state 2 shows the "no
        // results" picture set in initViews. A failed load gives state 1 instead.
        if (activity.adapter.getCount() == 0) {
            if (activity.listView.getFooterViewsCount() == 0) {
                activity.listView.addFooterView(activity.emptyView);
            }
            activity.emptyView.setState(loadSucceeded ? 2 : 1);
        } else if (activity.listView.getFooterViewsCount() == 1) {
            activity.listView.removeFooterView(activity.emptyView);
        }
    }

    protected EmptyViewInListView emptyView;
    private Handler mainHandler;
    protected View compareContainer;
    protected TextView compareCountView;
    private View headerFilterLayout;
    private View floatFilterLayout;
    /**
     * Reset to 0 whenever the sort order or the filters change, before the refresh starts.
     */
    protected int page;
    /**
     * List position scrolled to before the delayed refresh that follows a filter change.
     */
    protected int scrollTargetPosition;

    /**
     * Set when the compare screen returns RESULT_OK.
     */
    protected boolean compareChanged;

    @Override
    public int getLayoutId() {
        return R.layout.distribution_hall;
    }

    protected PullToRefreshListView pullToRefreshList;
    protected ListView listView = null;
    protected DisOrderView filterView;
    protected DisOrderView floatFilterView;

    protected String keyword;
    protected DistributionHallAdapter adapter;

    protected DisBannerView bannerView;

    protected DisOrderView.SortOrder orderMode = DisOrderView.SortOrder.defaultOrder;
    protected DistributionFilterActivity.TypeFilter joinTypeFilter = DistributionFilterActivity.TypeFilter.all;
    protected DistributionFilterActivity.CycleFilter joinCycleFilter = DistributionFilterActivity.CycleFilter.all;
    protected DistributionFilterActivity.ChargeFilter joinChargeFilter = DistributionFilterActivity.ChargeFilter.all;
    protected String sourceTag = DistributionStatusFilter.statusAll;

    @Override
    public void initViews(Context context, View view) {
        // Bound to the main looper, so the delayed refresh after a filter change runs on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
        mImageFetcher.attach(this);
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.distribution_hall_list);
        pullToRefreshList.setDirectReset(true);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) pullToRefreshList.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setRefreshingLabel("");
        // listView must be set before initHeaderFilter, which adds the header to it.
        listView = pullToRefreshList.getRefreshableView();
        listView.setOnScrollListener(this);

        compareContainer = findViewById(R.id.ll_compare_container);
        compareCountView = (TextView) findViewById(R.id.tv_compare_count);
        updateCompareCount();

        // Must run before setOtherView and setListAndAnchor below, because it creates filterView.
        initHeaderFilter();

        floatFilterView = (DisOrderView) findViewById(R.id.float_filter);
        // The floating copy starts hidden, and onScroll decides when it appears.
        floatFilterView.setIsFloat(true);
        floatFilterView.setVisibility(View.GONE);
        floatFilterView.setOnOrderChangedListener(this);
        floatFilterView.setListView(listView);
        floatFilterLayout = floatFilterView.findViewById(R.id.layout_filter);
        floatFilterLayout.setOnClickListener(new SearchResultFilterButtonListener(this));

        // Each filter view is handed the other so the pair stays linked.
        filterView.setOtherView(floatFilterView);
        floatFilterView.setOtherView(filterView);

        keyword = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(keyword)) {
            mActionBar.setTitle(keyword);
        }

        checkLoginQB(new SearchResultLoginListener(this));

        // Built here but attached to the list only by updateEmptyView, and only when the adapter
        // is empty.
        emptyView = new EmptyViewInListView(DistributionSearchResultActivity.this);
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setListAndAnchor(listView, filterView);
        emptyView.setState(2, R.drawable.pic_search_no, "暂无搜索结果");
        emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
    }

    protected void initHeaderFilter() {
        filterView = (DisOrderView) LayoutInflater.from(mContext).inflate(R.layout.distribution_filter_layout, null);
        listView.addHeaderView(filterView);
        filterView.setOnOrderChangedListener(this);
        filterView.setListView(listView);
        headerFilterLayout = filterView.findViewById(R.id.layout_filter);
        headerFilterLayout.setOnClickListener(new SearchResultFilterClickListener(this));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state goes only to the filter view now showing, so the two never both react.
        if (floatFilterView.getVisibility() == View.VISIBLE) {
            floatFilterView.onScrollStateChanged(scrollState);
        } else {

            filterView.onScrollStateChanged(scrollState);
        }
    }

    int listOffset;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (floatFilterView != null) {
            // If the header has scrolled up 2 px its top is -2, which is ≥ -3, so the float stays
            // hidden. At 10 px up it shows. A banner as first child also keeps it hidden.
            View v = listView.getChildAt(0);
            if (v == bannerView) {
                floatFilterView.setVisibility(View.GONE);
            } else if (v == filterView && v.getTop() >= -3) {
                floatFilterView.setVisibility(View.GONE);
            } else {
                floatFilterView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter or compare screen leaves the sort order, filters and count unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the filter screen. Its string extras are mapped back to the three
                // filter enums.
                case 79:
                    DistributionFilterActivity.TypeFilter typeFilter = DistributionFilterActivity.TypeFilter.fromTypeValue(data.getStringExtra("join_type"));
                    DistributionFilterActivity.CycleFilter cycleFilter = DistributionFilterActivity.CycleFilter.fromMaxValue(data.getStringExtra("join_cycle"));
                    DistributionFilterActivity.ChargeFilter chargeFilter = DistributionFilterActivity.ChargeFilter.fromMaxValue(data.getStringExtra("join_charge"));
                    // If all three filters are unchanged, the scroll and the reload are skipped.
                    if (typeFilter != joinTypeFilter || cycleFilter != joinCycleFilter || chargeFilter != joinChargeFilter) {
                        joinTypeFilter = typeFilter;
                        joinCycleFilter = cycleFilter;
                        joinChargeFilter = chargeFilter;
                        page = 0;
                        // The list first scrolls over 50 ms, and the refresh is posted 300 ms
                        // later on the main handler.
                        listView.smoothScrollToPositionFromTop(scrollTargetPosition, 0, 50);
                        mainHandler.postDelayed(new SearchResultRefreshRunnable(this), 300);
                        // Both filter buttons are marked selected when any of the three filters
                        // differs from "all".
                        boolean isFiltered = typeFilter != DistributionFilterActivity.TypeFilter.all || chargeFilter != DistributionFilterActivity.ChargeFilter.all
                                || cycleFilter != DistributionFilterActivity.CycleFilter.all;
                        headerFilterLayout.setSelected(isFiltered);
                        floatFilterLayout.setSelected(isFiltered);
                    }
                    break;
                // Result of the compare screen. Only the count bar is refreshed here; the list is
                // not reloaded.
                case 80:
                    compareChanged = true;
                    updateCompareCount();
                    break;
            }
        }
    }

    @Override
    public void bindListener() {
        pullToRefreshList.setOnRefreshListener(new SearchResultPullListener(this));
        emptyView.setButtons(null, "重新加载", new SearchResultEmptyButtonListener(this));
        compareContainer.setOnClickListener(new SearchResultCompareClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new DistributionHallAdapter(this, mImageFetcher);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onOrderChanged(DisOrderView.SortOrder orderMode) {
        // Choosing the order already in use does nothing, so no extra request is made.
        if (orderMode != this.orderMode) {
            this.orderMode = orderMode;
            page = 0;
            pullToRefreshList.setRefreshing();
        }
    }

    protected void onPostInit() {

    }

    private void updateCompareCount() {
        // With count 3 the bar shows the formatted distribution_compare_count text. With count 0
        // it is hidden.
        int count = DistributionStatusCache.getInstance().getCount();
        if (count > 0) {
            compareCountView.setText(String.format(getString(R.string.distribution_compare_count), count));
            compareContainer.setVisibility(View.VISIBLE);
        } else {
            compareContainer.setVisibility(View.GONE);
        }
    }
}
