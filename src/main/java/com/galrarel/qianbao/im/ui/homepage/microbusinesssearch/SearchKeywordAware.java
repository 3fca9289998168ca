/*
 * Shows paged store-search results in a pull-to-refresh list and builds the request parameters for
 * them. reloadWithOrder clears the list, resets paging and stores a fresh parameter map;
 * ResultRefreshListener issues the requests, and the response listeners add rows, raise pageNo and
 * switch the pull mode. An empty search becomes one EmptyResult row whose suggested keyword can be
 * tapped to search again.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.PaintedItemDecoration;
import com.galrarel.qianbao.im.model.homepage.search.EmptyResult;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.homepage.HomepageCallback;
import com.galrarel.qianbao.im.ui.homepage.adapter.SearchResultAdapter;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchKeywordAware extends BaseSearchResultFragment {
    PullToRefreshRecyclerView refreshView;
    SearchResultAdapter resultAdapter;
    /**
     * Backing list shared with the adapter; the response listeners change it directly and then
     * notify the adapter.
     */
    List<Object> resultItems;

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recyclerview;
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        refreshView = (PullToRefreshRecyclerView) rootView
                .findViewById(R.id.recycler_view);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        resultItems = new ArrayList<Object>();
        resultAdapter = new SearchResultAdapter(resultItems,
                mContext, itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(resultAdapter);
        PaintedItemDecoration.DividerBuilder dividerBuilder = new PaintedItemDecoration.DividerBuilder(getActivity());
        recyclerView.addItemDecoration(dividerBuilder.setProvider(
                resultAdapter).setColor(getResources().getColor(R.color.homepage_divider)).build());

        refreshView.setAllowOverScroll(true);
        refreshView.setDirectReset(true);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy loadingProxy = (LoadingLayoutProxy) refreshView.getLoadingLayoutProxy();
        // Labels are set per mode because the same view pulls from the start for a new search and
        // from the end for more pages.
        loadingProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingProxy.reset();

    }

    @Override
    public void bindListener() {
        refreshView.setOnRefreshListener(new ResultRefreshListener(this));
        refreshView.getViewTreeObserver().addOnGlobalLayoutListener(new ResultLayoutListener(this));
    }

    /**
     * Null until the first reloadWithOrder; each reload replaces it, and a pull up overwrites its
     * pageNo entry.
     */
    HashMap<String, String> requestParams;
    /**
     * Next page to request; reset to 1 on reload and raised by the response listeners after each
     * full page.
     */
    int pageNo = 1;
    EmptyResult emptyResult;
    HomepageCallback resultListener;
    String keyword;
    private int orderType = OrderType.ORDER_DEFAULT;
    /**
     * Filter choices from the screening panel; onResult clears them so a new keyword search starts
     * unfiltered.
     */
    private HashMap<String, String> filterParams;
    private View.OnClickListener itemClickListener = new RecommendKeywordClickListener(this);

    protected com.android.volley.Response.ErrorListener errorListener = new ResultErrorListener(this);

    /**
     * Passing 0 keeps the current sort order, and the keyword stays the same, so only the filters
     * change.
     */
    public final void searchWithFilter(HashMap<String, String> params) {
        filterParams = params;
        reloadWithOrder(0, keyword);
    }

    public final void onResult(String parameter) {
        filterParams = null;
        reloadWithOrder(OrderType.ORDER_DEFAULT, parameter);
    }

    public final void reloadWithOrder(int orderType, String parameter) {
        // Pending requests are cancelled first so that a late reply to the previous search cannot
        // add rows to the cleared list.
        cancelRequest();
        resultItems.clear();
        resultAdapter.notifyDataSetChanged();
        // 0 keeps the previously selected order
        if (orderType != 0) {
        	this.orderType = orderType;
        }
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pageNo = 1;
        this.keyword = parameter;
        // Cloned so the per-request keys added below never go into filterParams, which later
        // reloads reuse.
        requestParams = filterParams == null ? new HashMap<String, String>() : (HashMap<String, String>) filterParams.clone();
        requestParams.put("keyWord", parameter);
        requestParams.put("pageNo", String.valueOf(pageNo));
        // 10 rows per page; the response listeners compare each page's size with 10 to decide
        // whether more pages exist.
        requestParams.put("rows", "10");
        String currentSaleTo = HomeUserInfo.getInstance().getUserId();
        if (!TextUtils.isEmpty(currentSaleTo)) {
            requestParams.put("userId", currentSaleTo);
        }
        // For example, ORDER_DESC sends sortBy=1 and orderBy=1, while ORDER_DEFAULT adds neither
        // key.
        switch (this.orderType) {
			case OrderType.ORDER_ASC:
				requestParams.put("sortBy", "1");
				requestParams.put("orderBy", "0");
				break;
			case OrderType.ORDER_DESC:
				requestParams.put("sortBy", "1");
				requestParams.put("orderBy", "1");
				break;
			case OrderType.ORDER_DEFAULT:
			default:
				break;
		}
        // No request is made here; the first page is fetched by
        // ResultRefreshListener.onPullDownToRefresh from the parameters built above.
        refreshView.setRefreshing(true);
    }

    public final void setResultListener(HomepageCallback listener) {
        this.resultListener = listener;
    }
    
    /**
     * Sort codes start at 1 so that 0 can mean "keep the current order" in reloadWithOrder;
     * values() returns a copy so callers cannot change the shared array.
     */
    public static final class OrderType {
    	public static final int ORDER_DEFAULT = 1;
    	public static final int ORDER_DESC = 2;
		public static final int ORDER_ASC = 3;
		protected OrderType() {}
		public static int[] values() {
			return values.clone();
		}
    	private static final int[] values = new int[] {ORDER_DEFAULT, ORDER_DESC, ORDER_ASC};
    }
}
