/*
 * Shows goods search results in a two-column pull-to-refresh grid and pages through the goods
 * search endpoint. refresh clears the list, builds the request parameters from the keyword, sort
 * option, filter keys and category, and sets the view refreshing; the pull listener then calls
 * loadFirstPage or loadNextPage. The response listeners work directly on this fragment's items,
 * adapter, pageNo, emptyResult and recyclerView fields. When the first page is empty, a
 * spell-check request and a recommended-goods request fill in the empty-result row and add
 * suggestions below it.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.DividerDecoration;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsRecommandResponse;
import com.galrarel.qianbao.im.model.homepage.search.EmptyResult;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.homepage.HomepageCallback;
import com.galrarel.qianbao.im.ui.homepage.adapter.GoodsSearchAdapter;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroBusinessGoodsFragment extends BaseSearchResultFragment {

    PullToRefreshRecyclerView recyclerView;

    /**
     * Holds product rows, at most one EmptyResult row and header/footer markers. The adapter is
     * built on this same list, so the listeners change it in place and then notify the adapter.
     */
    List<Object> items;
    GoodsSearchAdapter adapter;
    /**
     * Built by refresh and sent by both page loaders. loadNextPage only overwrites pageNo in this
     * object, so every page keeps the same keyword, sort and filters.
     */
    JSONObject requestParams;
    private JSONObject baseParams;
    private ArrayList<String> filterKeys;
    private String categoryId;
    /**
     * Set by SearchFirstPageListener when a search returns nothing. The spell-check and
     * keyword-click listeners read it, and requestRecommendGoods sends the keyword only when it is
     * set.
     */
    EmptyResult emptyResult;
    /**
     * Next page to request. refresh resets it to 1, and the page listeners increase it only after
     * receiving a full page of 10.
     */
    int pageNo = 1;
    String keyword;
    HomepageCallback keywordCallback;

    /**
     * Persists across searches because refresh overwrites it only when given a nonzero sort type.
     */
    private int sortType = SortOption.ALL;

    private View.OnClickListener itemClickListener = new RecommandKeywordClickListener(this);
    protected Response.ErrorListener errorListener = new RequestErrorListener(this);

    @Override
    public void initViews(Context context, View layout) {
        recyclerView = (PullToRefreshRecyclerView)layout.findViewById(R.id.recycler_view);
        RecyclerView list = recyclerView.getRefreshableView();

        items = new ArrayList<>();

        adapter = new GoodsSearchAdapter(items, context, itemClickListener);
        // The adapter's span lookup decides how many of the two columns each row takes.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        list.setLayoutManager(manager);
        list.setAdapter(adapter);

        list.addItemDecoration(new DividerDecoration.DividerBuilder(getActivity())
                .setAdapter(adapter)
                .setColor(getResources().getColor(R.color.homepage_divider))
                .build());

        // 以下代码配置PullToRefreshRecyclerView及其内部控件
        recyclerView.setAllowOverScroll(true);
        recyclerView.setDirectReset(true);
        recyclerView.setScrollingWhileRefreshingEnabled(true); // 允许刷新数据期间滚动列表
        // 配置下拉刷新(Header)和上拉加载(Footer)时显示的文字
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) recyclerView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();
    }

    @Override
    public void bindListener() {
        recyclerView.setOnRefreshListener(new PullRefreshListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recyclerview;
    }

    // 获取当前关键字的第一页数据
    void loadFirstPage() {
        getDataFromServer(ServerUrl.URL_MICRO_BUSINESS_GOODS_SEARCH,
                requestParams,
                new GoodsSearchFirstPageType(this),
                new SearchFirstPageListener(this),
                errorListener);
    }

    // 获取当前关键字的第pageNo页数据
    void loadNextPage() {
        // Writing pageNo into the shared object replaces the old value and keeps every other
        // search field. For example, after a full first page, pageNo is 2 and this request asks
        // for page 2.
        if (requestParams != null) {
            try {
                requestParams.put("pageNo", pageNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getDataFromServer(ServerUrl.URL_MICRO_BUSINESS_GOODS_SEARCH,
                requestParams,
                new GoodsSearchNextPageType(this),
                new SearchNextPageListener(this),
                errorListener);
    }

    // 获取纠错后的搜索关键字
    void requestSpellCheck() {
        // Sends the current keyword, when there is one, with type "1". SpellCheckListener puts the
        // corrected keyword into the empty-result row.
        HashMap<String, String> params = new HashMap<>();
        if (keyword != null)
            params.put("keyWord", keyword);
        params.put("type", "1");
        getDataFromServer(1, ServerUrl.URL_SEAR_SPELL_CHECK, params,
                new SpellCheckResponseType(this),
                new SpellCheckListener(this),
                null);
    }

    // 获取推荐的好货列表
    void requestRecommendGoods() {
        // Asks for 30 recommended goods. userId is added only when it is nonempty, and keyWord is
        // added only once an empty result exists.
        HashMap<String, String> params = new HashMap<>();
        String userId = HomeUserInfo.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        params.put("pageSize", "30");
        params.put("deviceType", "wap");
        if (emptyResult != null)
            params.put("keyWord", keyword);
        getDataFromServer(0, ServerUrl.URL_GOODS_RECOMMAND_LIST, params,
                GoodsRecommandResponse.class,
                new GoodsRecommandResponseListener(this),
                null);
    }

    /**
     * 根据关键字、排序方式、筛选方式重新搜索数据
     * @param baseParams 请求参数
     * @param filterKeys 筛选项名称列表
     */
    public final void search(JSONObject baseParams, ArrayList<String> filterKeys, String categoryId) {
        this.baseParams = baseParams;
        this.filterKeys = filterKeys;
        this.categoryId = categoryId;
        // 0 表示沿用当前的排序方式
        refresh(0, keyword);
    }

    /**
     * 根据关键字重新搜索数据
     */
    public final void searchWithKeyword(String keyword) {
        // Dropping baseParams removes earlier filter parameters. filterKeys and categoryId keep
        // the values from the last search call.
        baseParams = null;
        refresh(SortOption.ALL, keyword);
    }

    /**
     * 根据搜索选项和搜索关键字重新获取数据
     */
    public final void refresh(int sortType, String keyword) {
        // Pending requests are cancelled before the list is cleared, so results from the previous
        // search do not land in the new list.
        cancelRequest();
        items.clear();
        adapter.notifyDataSetChanged();

        if (sortType != 0)
            this.sortType = sortType;
        // Only pull-down is allowed until the first page shows whether more pages exist.
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        pageNo = 1;
        this.keyword = keyword;
        try {
            // The copy constructor takes only the keys named in FILTER_PARAM_NAMES from
            // baseParams, so any other keys there are not sent.
            JSONObject requestParams = baseParams == null
                    ? new JSONObject()
                    : new JSONObject(baseParams, GoodsScreeningFragment.FILTER_PARAM_NAMES);
            requestParams.put("keyWord", keyword);
            requestParams.put("pageNo", pageNo);
            // The page listeners treat fewer than 10 results as the last page, so those checks
            // depend on this page size.
            requestParams.put("pageSize", 10);
            String userId = HomeUserInfo.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId))
                requestParams.put("userId", userId);
            JSONObject filters = new JSONObject();
            // Example: SORT_BY_SALES sends sortBy 1 and orderBy 1. ALL matches no case and sends
            // no sort fields. HAOHUO_ONLY adds is_haohuo to the filters instead of sort fields.
            switch (this.sortType) {
                case SortOption.SORT_DEFAULT:
                    requestParams.put("sortBy", 0);
                    requestParams.put("orderBy", 1);
                    break;
                case SortOption.SORT_BY_SALES:
                    requestParams.put("sortBy", 1);
                    requestParams.put("orderBy", 1);
                    break;
                case SortOption.SORT_BY_PRICE:
                    requestParams.put("sortBy", 1);
                    requestParams.put("orderBy", 0);
                    break;
                case SortOption.SORT_BY_PRICE_UP:
                    // 价格从低到高：与SORT_BY_PRICE排序方向相反
                    requestParams.put("sortBy", 1);
                    requestParams.put("orderBy", 1);
                    break;
                case SortOption.HAOHUO_ONLY:
                    filters.put("is_haohuo", 1);
                    break;
            }
            // Each nonempty filter key is added with the value 1. A key that repeats one already
            // in filters just sets it to 1 again.
            if (filterKeys != null && filterKeys.size() > 0) {
                for (String filterKey : filterKeys) {
                    if (!TextUtils.isEmpty(filterKey))
                        filters.put(filterKey, 1);
                }
            }
            // names() returns null for an empty JSONObject, so the filters parameter is left out
            // when nothing is selected. Otherwise it is sent as a JSON string such as
            // {"is_haohuo":1}.
            if (filters.names() != null && filters.names().length() > 0)
                requestParams.put("filters", filters.toString());
            if (!TextUtils.isEmpty(categoryId))
                requestParams.put("cId", categoryId);
            this.requestParams = requestParams;
            // No request is sent from this method. Loading depends on the refresh state reaching
            // PullRefreshListener, which calls loadFirstPage because the mode is PULL_FROM_START.
            recyclerView.setRefreshing(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public final int getItemCount() {
        return adapter != null ? adapter.toggleDisplayMode() : 0;
    }

    public final void setKeywordCallback(HomepageCallback keywordCallback) {
        this.keywordCallback = keywordCallback;
    }

    /**
     * Integer constants for the sort or filter choice. 0 is not one of them, because refresh uses
     * 0 to mean "keep the current option".
     */
    public static final class SortOption {
        public static final int ALL     = 1;    // 不设置排序和筛选
        public static final int HAOHUO_ONLY = 2; // 只筛选好货
        public static final int SORT_DEFAULT    = 3;
        public static final int SORT_BY_SALES   = 4;
        public static final int SORT_BY_PRICE   = 5;
        public static final int SORT_BY_PRICE_UP = 6;

        private static final int ALL_VALUES[] = { ALL, HAOHUO_ONLY,
                SORT_DEFAULT, SORT_BY_SALES, SORT_BY_PRICE, SORT_BY_PRICE_UP };

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return ALL_VALUES.clone();
        }

        protected SortOption() {
        }
    }

}
