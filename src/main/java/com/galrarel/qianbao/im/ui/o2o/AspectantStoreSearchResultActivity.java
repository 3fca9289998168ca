/*
 * Runs a keyword search for stores and lists the results in a pull-to-refresh recycler view. The
 * caller's city, area, category and keyword arrive as extras and become a query map kept for the
 * whole screen. loadStores stamps the current page into that map and fetches from the
 * nearby-search endpoint. Response, error and refresh handling sit in separate listener classes
 * built around this activity. Taps on the search words or the clear icon in the custom title go to
 * their own listeners, and Up finishes with RESULT_CANCELED.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.divider.DividerBuilder;
import com.galrarel.qianbao.im.model.o2o.O2OStoreInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.o2o.search.StoreSearchAdapter;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AspectantStoreSearchResultActivity extends BaseActivity {

    /**
     * The page to request next; initData resets it to 1 before the first load, and loadStores
     * reads it on every call.
     */
    int pageIndex = 1;
    /**
     * Built once in initData and kept, so every page reuses the same filters.
     */
    private HashMap<String, String> queryParams;
    private View.OnClickListener clearClickListener = new SearchResultClearListener(this);
    private View.OnClickListener searchClickListener = new SearchResultConfirmListener(this);
    TextView emptyView;
    List<O2OStoreInfo> storeList;
    PullToRefreshRecyclerView refreshView;
    StoreSearchAdapter resultAdapter;
    private TextView searchWordsView;
    private View clearView;

    public static void start(final Activity activity, final int cityId, final int areaId,
            final int categoryId, final String keywords) {
        Intent intent = new Intent(activity, AspectantStoreSearchResultActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("areaId", areaId);
        intent.putExtra("bussinessCategoryId", categoryId);
        intent.putExtra("keywords", keywords);
        // Started for a result with request code 2009, so the caller gets whatever result this
        // screen sets.
        activity.startActivityForResult(intent, 2009);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // Up reports RESULT_CANCELED before closing.
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void initViews(Context instance, View contentView) {
        // The custom title fills the action bar's width and sits centred vertically against the
        // right.
        final ActionBar.LayoutParams layoutParams =
                new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        final View titleView =
                LayoutInflater.from(this).inflate(R.layout.aspectant_search_result_title, null);
        mActionBar.setCustomView(titleView, layoutParams);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setTitle("");
        searchWordsView = (TextView) titleView.findViewById(R.id.search_words_tv);
        clearView = titleView.findViewById(R.id.search_clear);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycle_view);
        emptyView = (TextView) findViewById(R.id.empty_tv);
    }

    @Override
    public void initData() {
        final int cityId = getIntent().getIntExtra("cityId", 0);
        final int areaId = getIntent().getIntExtra("areaId", 0);
        final int categoryId = getIntent().getIntExtra("bussinessCategoryId", 0);
        final String keywords = getIntent().getStringExtra("keywords");
        queryParams = new HashMap<String, String>();
        // Ids of 0 or below are left out of the query, so 0 means no filter; e.g. city 0, area 12
        // and category 3 send only area=12 and type=3.
        if (cityId > 0) {
            queryParams.put("city", String.valueOf(cityId));
        }
        if (areaId > 0) {
            queryParams.put("area", String.valueOf(areaId));
        }
        if (categoryId > 0) {
            queryParams.put("type", String.valueOf(categoryId));
        }
        // finish() does not stop this method, so it returns right after finishing on an empty
        // keyword.
        if (TextUtils.isEmpty(keywords)) {
            Toast.makeText(this, "无效的搜索", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            queryParams.put("name", keywords);
        }
        // Each page asks the server for 20 rows.
        queryParams.put("rows", "20");
        searchWordsView.setText(keywords);
        // The empty-state message names the searched keyword.
        emptyView.setText(getString(R.string.empty_store_search, keywords));
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        storeList = new ArrayList<O2OStoreInfo>();
        resultAdapter = new StoreSearchAdapter(this, storeList);
        final RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dividers between rows use size 20 in the homepage divider colour.
        final RecyclerView.ItemDecoration decoration =
                new DividerBuilder(this).setSize(20).setColor(getResources().getColor(R.color.homepage_divider))
                        .build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(resultAdapter);
        pageIndex = 1;
        loadStores();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_o2o_store_search_result;
    }

    @Override
    public void bindListener() {
        clearView.setOnClickListener(clearClickListener);
        searchWordsView.setOnClickListener(searchClickListener);
        refreshView.setOnRefreshListener(new SearchResultRefreshListener(this));
    }

    final void loadStores() {
        // Only the first page shows the waiting dialog; later pages load without it.
        if (pageIndex == 1) {
            showWaitingDialog();
        }
        // Only the page entry is overwritten in the shared map, so the filters stay the same; e.g.
        // pageIndex 3 sends page=3 with the same name, rows and ids.
        queryParams.put("page", String.valueOf(pageIndex));
        // StoreListTypeToken gives the response type, and results and failures go to the
        // search-result listeners.
        getDataFromServer(1, "https://shop.storefront.example/api/search/near", queryParams, new
                        StoreListTypeToken(this),
                new SearchResultResponseListener(this), new SearchResultErrorListener(this));
    }

}
