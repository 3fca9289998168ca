/*
 * Shows in-station shop search results for the keyword passed to newInstance, as a pull-to-refresh
 * list that switches between a list and a two-column grid. initData starts a login chain through
 * SearchLoginCallback and then SearchLoginResultListener, which sets userId and makes the first
 * loadData(false). Sort taps, pull gestures and that chain all lead to loadData. loadData builds
 * the query from keyword, sortOrder and page, and passes the result to ShopSearchSuccessListener
 * or ShopSearchErrorListener. The views must be bound in initViews and onActivityCreated before
 * any load.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.InStationShopAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SearchFragment extends BaseFragment implements View.OnClickListener {

    private ImageView indexIcon;
    private TextView indexText;
    /**
     * Text colors for an inactive and an active sort label, applied by resetSortColors and the
     * onClick branches.
     */
    private int normalColor;
    /**
     * Number of items asked for per page, sent as the size parameter.
     */
    private int pageSize;
    private ImageView priceIcon;
    private TextView priceText;
    private ImageView scaleIcon;
    private TextView scaleText;
    private int selectedColor;
    /**
     * Server sort key such as "sort:view_price:asc"; null means no sort parameter is sent.
     */
    private String sortOrder;
    /**
     * 0 is no sort (the all tab), 1 and 2 are price ascending and descending, 3 and 4 trade count,
     * and 5 and 6 score. onClick reads it to decide whether a tap flips the order to descending.
     */
    private int sortState;
    private int sortUpIcon;

    PullToRefreshRecyclerView refreshLayout;
    private TextView allTab;
    private ImageView displayModeSwitcher;
    LinearLayout emptyLayout;
    InStationShopAdapter adapter;
    private LinearLayout scaleSortLayout;
    private LinearLayout priceSortLayout;
    private LinearLayout indexSortLayout;
    RecyclerView recyclerView;
    private String keyword;
    /**
     * Rows given to the adapter; a fresh load clears them and a load-more appends to them.
     */
    List<SearchShopInfo> items;
    private int sortDownIcon;
    private int sortNoneIcon;
    /**
     * Sent as userId; it stays "0" until SearchLoginCallback replaces it with the logged-in user's
     * id.
     */
    String userId;
    /**
     * Page last requested, starting at 1; loadData either resets it or advances it.
     */
    private int page;
    /**
     * Callback for HomeTitleScrollListener, attached in onActivityCreated; it posts refresh events
     * while the list scrolls.
     */
    private HomeTitleScrollListener.TitleScrollCallback scrollListener;

    /**
     * Lets RefreshListener and SearchLoginResultListener start a load, since loadData is private.
     */
    static void access$3600(SearchFragment fragment, boolean isLoadMore) {
        fragment.loadData(isLoadMore);
    }

    // Shows the loaded items; a fresh load replaces the list and scrolls back to the top.
    static void access$3700(SearchFragment fragment, boolean isLoadMore, List list) {
        // Hidden again here because an earlier empty result may have shown it.
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        if (!isLoadMore) {
            fragment.items.clear();
        }
        fragment.items.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        if (!isLoadMore) {
            fragment.recyclerView.scrollToPosition(0);
        }
    }

    // Shows the empty view in place of the list.
    static void access$3900(SearchFragment fragment) {
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setVisibility(View.GONE);
    }

    /**
     * The keyword travels in the arguments bundle, which the system keeps if it recreates the
     * fragment; onCreate reads it back.
     */
    public static SearchFragment newInstance(final String keyword) {
        final SearchFragment fragment = new SearchFragment();
        final Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchFragment() {
        this.items = new ArrayList<>();
        this.sortState = 0;
        this.selectedColor = -42496;
        this.normalColor = -13421773;
        this.sortUpIcon = R.drawable.icon_sequence_up;
        this.sortDownIcon = R.drawable.icon_sequence_down;
        this.sortNoneIcon = R.drawable.icon_sequence_none;
        this.userId = "0";
        this.page = 1;
        this.pageSize = 20;
        this.scrollListener = new SearchScrollListener(this);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for a fragment that was not built through newInstance, and this
        // line would then throw.
        keyword = getArguments().getString("keyword");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sends a page statistic on every resume, not only the first time the fragment is shown.
        StuffStatistics.sendStat(null, null, "13", "page", null);
    }

    @Override
    public final void initViews(Context context, View view) {
        displayModeSwitcher = (ImageView) view.findViewById(R.id.display_mode_switcher);
        displayModeSwitcher.setOnClickListener(this);
        scaleSortLayout = (LinearLayout) view.findViewById(R.id.ll_scale);
        scaleSortLayout.setOnClickListener(this);
        priceSortLayout = (LinearLayout) view.findViewById(R.id.ll_price);
        priceSortLayout.setOnClickListener(this);
        indexSortLayout = (LinearLayout) view.findViewById(R.id.ll_index);
        indexSortLayout.setOnClickListener(this);
        allTab = (TextView) view.findViewById(R.id.tv_all);
        allTab.setOnClickListener(this);
        scaleIcon = (ImageView) view.findViewById(R.id.iv_scale);
        scaleText = (TextView) view.findViewById(R.id.tv_scale);
        priceIcon = (ImageView) view.findViewById(R.id.iv_price);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        indexIcon = (ImageView) view.findViewById(R.id.iv_index);
        indexText = (TextView) view.findViewById(R.id.tv_index);
        refreshLayout = (PullToRefreshRecyclerView) view.findViewById(R.id.layout_list);
        refreshLayout.setAllowOverScroll(true);
        refreshLayout.setDirectReset(true);
        refreshLayout.setScrollingWhileRefreshingEnabled(true);
        // Starts with both pull directions enabled so the first page can be refreshed and
        // extended.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.stuff_fragment_shop_list_in_station;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) refreshLayout.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();
        // A new list replaces the one made in the constructor before the adapter is built, so the
        // adapter receives this instance.
        items = new ArrayList<>();
        recyclerView = refreshLayout.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts in list mode (view mode 1), and the icon shows grid, the mode a tap
        // switches to.
        displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_grid);
        adapter = new InStationShopAdapter(getActivity(), items);
        adapter.setViewMode(1);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // One listener serves both the RecyclerView scrolls and the pull-to-refresh scroll
        // position, so the callback sees both kinds of movement.
        final HomeTitleScrollListener headerScrollListener = new HomeTitleScrollListener(getResources(), null, scrollListener);
        recyclerView.addOnScrollListener(headerScrollListener);
        refreshLayout.setOnScrollPositionListener(headerScrollListener);
    }

    @Override
    public final void initData() {
        super.initData();
        // No data is loaded here directly; the first load comes from SearchLoginResultListener
        // after both logins succeed.
        checkLoginQB(new SearchLoginCallback(this));
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            default: {
                return;
            }
            case R.id.display_mode_switcher: {
                // View mode 0 is the two-column grid and 1 is the list. Each branch swaps the
                // layout manager and the adapter mode together and sets the icon to the other
                // mode.
                if (adapter.getViewMode() == 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    adapter.setViewMode(1);
                    adapter.notifyDataSetChanged();
                    displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_grid);
                    return;
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    adapter.setViewMode(0);
                    adapter.notifyDataSetChanged();
                    displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_list);
                    return;
                }
            }
            case R.id.tv_all: {
                // Tapping the all tab while it is already active does nothing and sends no
                // request.
                if (sortState != 0) {
                    this.resetSortColors();
                    allTab.setTextColor(selectedColor);
                    this.sortState = 0;
                    this.sortOrder = null;
                    showWaitingDialog();
                    this.loadData(false);
                    return;
                } else {
                    return;
                }
            }
            case R.id.ll_scale: {
                // All labels and icons are reset first, and then the tapped one is highlighted.
                this.resetSortColors();
                // Only state 3 (ascending) flips to descending; from any other state, 4 included,
                // the tap starts ascending. For example, from 0 the first tap gives 3, the second
                // 4 and the third 3 again.
                if (sortState == 3) {
                    scaleText.setTextColor(selectedColor);
                    scaleIcon.setImageResource(sortDownIcon);
                    sortState = 4;
                    sortOrder = "sort:trade_num:desc";
                    showWaitingDialog();
                    this.loadData(false);
                    return;
                } else {
                    scaleText.setTextColor(selectedColor);
                    scaleIcon.setImageResource(sortUpIcon);
                    sortState = 3;
                    sortOrder = "sort:trade_num:asc";
                    showWaitingDialog();
                    this.loadData(false);
                    return;
                }
            }
            case R.id.ll_price: {
                this.resetSortColors();
                // Same toggle as the trade-count sort, using states 1 and 2.
                if (sortState == 1) {
                    priceText.setTextColor(selectedColor);
                    priceIcon.setImageResource(sortDownIcon);
                    sortState = 2;
                    sortOrder = "sort:view_price:desc";
                    showWaitingDialog();
                    this.loadData(false);
                    return;
                } else {
                    priceText.setTextColor(selectedColor);
                    priceIcon.setImageResource(sortUpIcon);
                    sortState = 1;
                    sortOrder = "sort:view_price:asc";
                    showWaitingDialog();
                    this.loadData(false);
                    return;
                }
            }
            case R.id.ll_index: {
                this.resetSortColors();
                // Same toggle, using states 5 and 6.
                if (sortState == 5) {
                    indexText.setTextColor(selectedColor);
                    indexIcon.setImageResource(sortDownIcon);
                    sortState = 6;
                    sortOrder = "sort:haohuo_score:desc";
                    showWaitingDialog();
                    this.loadData(false);
                    return;
                } else {
                    indexText.setTextColor(selectedColor);
                    indexIcon.setImageResource(sortUpIcon);
                    sortState = 5;
                    sortOrder = "sort:haohuo_score:asc";
                    showWaitingDialog();
                    this.loadData(false);
                    return;
                }
            }
        }
    }

    private void resetSortColors() {
        allTab.setTextColor(normalColor);
        scaleText.setTextColor(normalColor);
        priceText.setTextColor(normalColor);
        indexText.setTextColor(normalColor);
        scaleIcon.setImageResource(sortNoneIcon);
        priceIcon.setImageResource(sortNoneIcon);
        indexIcon.setImageResource(sortNoneIcon);
    }

    /**
     * Sets the page, builds the query and sends the request; the success listener receives
     * isLoadMore so it knows whether to replace the list or append to it.
     */
    private void loadData(boolean isLoadMore) {
        // After a fresh load page is 1, and two pull-ups then request pages 2 and 3; any sort
        // change or pull-down sets it back to 1.
        if (isLoadMore) {
            ++page;
        } else {
            page = 1;
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("kw", keyword);
        // isEmpty also covers null, so the all tab, which sets sortOrder to null, sends no sort
        // key.
        if (!TextUtils.isEmpty(sortOrder)) {
            params.put("sort", sortOrder);
        }
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("device", "2");
        getDataFromServer(0, ServerUrl.URL_STUFF_SEARCH_IN_STATION,
                params, new SearchTypeToken(this), new ShopSearchSuccessListener(this, isLoadMore),
                new ShopSearchErrorListener(this));
    }

    /**
     * Smoothly scrolls the list back to the first row.
     */
    public final void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }
}
