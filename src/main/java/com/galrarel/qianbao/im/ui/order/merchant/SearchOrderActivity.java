/*
 * Searches the seller's refunds or orders by keyword and shows the results ten per request. The
 * type extra picks the title, the adapter and the endpoint: 0 means refunds, and any other value
 * means orders. Pressing search on the keyboard stores the trimmed keyword and runs search(true),
 * which resets the maxId cursor. Pulling up runs search(false) with the same keyword and the
 * current cursor. The success and error listeners receive the refresh flag and the keyword each
 * request was sent with.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.model.order.SellerOrderList;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.order.merchant.refund.RefundListAdapter;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the seller's refunds (type 0) or orders (type 1) by keyword, ten at a time; pulling up
 * loads the next ten.
 */
public class SearchOrderActivity extends BaseActivity {

    FrameLayout rootLayout;
    PullToRefreshListView pullToRefreshListView;
    /**
     * Created here with padding; the text is built by getEmptyHint.
     */
    TextView noDataView;
    BaseAdapter adapter;
    /**
     * Paging cursor; 0 asks for the first page, and within this class only search(true) resets it.
     */
    long maxId = 0L;
    private EditText searchEdit;
    private int type;
    /**
     * Null until the first non-blank search; pulling up before that only closes the indicator.
     */
    private String keyword;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, SearchOrderActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Builds the no-results message with the keyword between quotation marks, so a search for
     * "abc" puts “abc” in the text.
     */
    static String getEmptyHint(String keyword) {
        return "没有找到与“" + keyword + "”相关的结果";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    public void initViews(Context context, View view) {
        // A missing extra defaults to 0, which means a refund search.
        type = getIntent().getIntExtra("type", 0);
        mActionBar.setTitle(type == 0 ? "搜索退款" : "搜索订单");
        rootLayout = (FrameLayout) findViewById(R.id.search_root);
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.search_list);
        noDataView = new TextView(this);
        noDataView.setPadding(40, 80, 40, 40);
        ListView listView = pullToRefreshListView.getRefreshableView();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        // Any type other than 0 gets the order adapter, matching the else branch in search.
        if (type == 0) {
            adapter = new RefundListAdapter(this, mImageFetcher);
        } else {
            adapter = new OrderListAdapter(this, mImageFetcher);
        }
        listView.setAdapter(adapter);
        // Only pulling from the end is enabled, so there is no pull-down reload; a new search
        // starts from the keyboard.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void bindListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done and Enter all trigger a search; event is null for plain IME
                // actions, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String text = searchEdit.getText().toString().trim();
                    // Blank input is ignored and the previous keyword and results stay, but
                    // returning true still consumes the action.
                    if (!TextUtils.isEmpty(text)) {
                        keyword = text;
                        search(true);
                    }
                    return true;
                }
                return false;
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (keyword == null) {
                    // Without this call the indicator would keep spinning, since no request is
                    // made.
                    pullToRefreshListView.onRefreshComplete();
                } else {
                    search(false);
                }
            }
        });
    }

    final void search(boolean refresh) {
        if (refresh) {
            maxId = 0L;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("sellerId", HomeUserInfo.getInstance().getUserId());
            // Values are sent as JSON numbers, so a first page sends {"sellerId": id, "maxId": 0,
            // "length": 10, "searchText": "abc"}.
            json.put("maxId", maxId);
            json.put("length", 10);
            json.put("searchText", keyword);
            if (type == 0) {
                // Status 0 is sent only with a refund search.
                json.put("status", 0);
                getDataFromServer(ServerUrl.URL_MERCHANT_REFUND_LIST, json, RefundListItem.class,
                        new RefundSearchListener(this, refresh, keyword), new RefundSearchErrorListener(this, refresh, keyword));
            } else {
                getDataFromServer(ServerUrl.URL_SEARCH_ORDER_LIST, json, SellerOrderList.class,
                        new SellerOrderSearchListener(this, refresh, keyword), new SellerOrderSearchErrorListener(this, refresh, keyword));
            }
        } catch (JSONException e) {
            // If building the body fails, no request is sent and the indicator is closed here.
            pullToRefreshListView.onRefreshComplete();
        }
    }
}
