/*
 * Shows the current user's refund list, fetched as the buyer, in a pull-to-refresh list at ten
 * records per request. The items list is shared with the adapter. load(true) resets the maxId
 * cursor to 0 to fetch a fresh first page. load(false) sends the current maxId to ask for the
 * following page. Each mode gets its own success and error listener pair, each given this
 * activity.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The buyer's refunds and returns, ten at a time: pull down reloads, pull up loads more.
 */
public class RefundOrderActivity extends BaseActivity {

    PullToRefreshListView refreshListView;
    EmptyViewLayout emptyView;
    /**
     * This final list is shared by reference with the adapter, so rows must be changed in place
     * rather than by swapping in a new list.
     */
    final ArrayList<RefundListItem> items = new ArrayList<>();
    RefundListAdapter adapter;
    /**
     * Paging cursor sent as "maxId"; 0 asks for the first page, and within this class only
     * load(true) resets it.
     */
    long maxId = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_express;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.refund_after_sale);
    }

    @Override
    public void initViews(Context context, View view) {
        // The image fetcher is created first because the adapter receives it for the row images.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        refreshListView = (PullToRefreshListView) findViewById(R.id.express_list);
        emptyView = new EmptyViewLayout(this);
        adapter = new RefundListAdapter(this, items, mImageFetcher);
        ListView listView = refreshListView.getRefreshableView();
        // The ListView shows this view whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which bindListener maps to a reload and to loading
        // more.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initData() {
        super.initData();
        // Sets the empty view's initial state before the first request goes out.
        emptyView.setState(0);
        load(true);
    }

    @Override
    public void bindListener() {
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }
        });
    }

    private void load(boolean refresh) {
        if (refresh) {
            maxId = 0L;
        }
        Map<String, String> params = new HashMap<>();
        // Every value is sent as a string, so the first page sends {"buyerId": id, "maxId": "0",
        // "length": "10"}.
        params.put("buyerId", HomeUserInfo.getInstance().getUserId());
        params.put("maxId", maxId + "");
        params.put("length", "10");
        JSONObject json = new JSONObject(params);
        // The listener pair differs by mode, so a first page and a following page are handled by
        // different objects when the answer arrives.
        if (refresh) {
            getDataFromServer(ServerUrl.URL_REFUND_LIST, json, RefundListItem.class,
                    new RefundOrderLoadSuccessListener(this), new RefundOrderLoadErrorListener(this));
        } else {
            getDataFromServer(ServerUrl.URL_REFUND_LIST, json, RefundListItem.class,
                    new RefundOrderMoreSuccessListener(this), new RefundOrderMoreErrorListener(this));
        }
    }
}
