/*
 * Shows the products of one market label in a pull-to-refresh grid, fetched page by page from the
 * server. The Label arrives as a Parcelable extra from start, and initViews wires the grid,
 * adapter and empty view and starts the first load. Pull-down reloads from page one and replaces
 * the items. Pull-up asks for the next page with the pageCondition the server returned last and
 * appends to the list. The adapter holds the same items list, so changing it and calling
 * notifyDataSetChanged redraws the grid, and a tap opens that product by its id.
 */
package com.galrarel.qianbao.im.ui.market;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.MarKetDetailItem;
import com.galrarel.qianbao.im.model.MarKetDetailItemResponse;
import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 集市标签下的商品列表
 */
public class MarKetDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        EmptyViewLayout.ButtonClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {

    Label label;
    PullToRefreshGridView resultGrid;
    EmptyViewLayout emptyView;
    MarketDetailAdapter adapter;
    /**
     * Passed to the adapter by reference, so every change here shows after notifyDataSetChanged.
     */
    final ArrayList<MarKetDetailItem> items = new ArrayList<MarKetDetailItem>();
    /**
     * Paging cursor sent back to the server; it starts at page one and each response that carries
     * data overwrites it.
     */
    String pageCondition = "{\"page\":1}";
    private final String pageSize = "10";

    public static void start(Context context, Label label) {
        Intent intent = new Intent(context, MarKetDetailActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_detail_fragment;
    }

    @Override
    public void initViews(Context context, View view) {
        label = getIntent().getParcelableExtra("label");
        // Without a label there is nothing to query, so the screen closes before any view is set
        // up.
        if (label == null) {
            finish();
            return;
        }
        mActionBar.setTitle(label.getLabelName());
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        resultGrid = (PullToRefreshGridView) findViewById(R.id.gv_market_detail);
        emptyView = new EmptyViewLayout(this);
        emptyView.setButtons("", "重新加载", this);
        resultGrid.setEmptyView(emptyView);
        resultGrid.setOnRefreshListener(this);
        resultGrid.setOnItemClickListener(this);
        adapter = new MarketDetailAdapter(context, mImageFetcher, items);
        resultGrid.setAdapter(adapter);
        // Starts the first load with the same call the retry buttons use.
        resultGrid.setRefreshingOnCreate(null);
    }

    @Override
    public void bindListener() {
    }

    private void load(final boolean refresh) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("labelId", label.getLabelId());
        // A refresh asks for page one whatever the stored cursor holds.
        paramMap.put("pageCondition", refresh ? "{\"page\":1}" : pageCondition);
        paramMap.put("pageSize", pageSize);
        paramMap.put("userId", HomeUserInfo.getInstance().getUserId());
        getDataFromServer(1, ServerUrl.URL_MARKET_PRODUCTLIST_BY_LABEL, paramMap, MarKetDetailItemResponse.class,
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object o) {
                        MarKetDetailItemResponse result = ((MarKetDetailItemResponse) o).getData();
                        ArrayList<MarKetDetailItem> list = result == null ? null : result.getDataList();
                        // When data is null the old cursor is kept, so the next pull-up repeats
                        // the same request.
                        if (result != null) {
                            pageCondition = result.getPageCondition();
                        }
                        // Clearing waits for the response, so the old grid stays visible while a
                        // refresh is in flight.
                        if (refresh) {
                            items.clear();
                        }
                        if (list != null) {
                            items.addAll(list);
                        }
                        // State 2 with the no-list icon is the no-data look; it appears only when
                        // nothing has been loaded or a refresh came back empty.
                        if (items.isEmpty()) {
                            emptyView.setState(2, R.drawable.icon_nolist, "集市暂无相关数据");
                        }
                        adapter.notifyDataSetChanged();
                        resultGrid.onRefreshComplete();
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        Utils.showError(mContext, error);
                        // A failure keeps already loaded items on screen; error state 3 appears
                        // only when the grid is empty.
                        if (items.isEmpty()) {
                            emptyView.setState(3);
                        }
                        // Both callbacks end the refresh, so the pull indicator stops whatever the
                        // outcome.
                        resultGrid.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        load(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        load(false);
    }

    @Override
    public void loadFailClickListener(View view) {
        resultGrid.setRefreshingOnCreate(null);
    }

    @Override
    public void noDataClickListener(View view) {
        resultGrid.setRefreshingOnCreate(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShoppingCartSupportActivity.openProductShare(this, items.get(position).getProductId());
    }
}
