/*
 * Lists the user's gift exchange records in an expandable pull-to-refresh list. Pulling down calls
 * loadRecords(true), which asks for the first page with an empty maxId. Pulling up calls
 * loadRecords(false), which passes the adapter's last record id to get the next page. Both
 * requests go to the same URL. The reset flag goes to the response and error listeners, so they
 * know whether to replace or append. The list is put into its refreshing state 300 ms after the
 * views are built.
 */
package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.ExchangeList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换记录：按日期分组的可展开列表，下拉刷新、上拉加载更多。
 */
public class ExchangeRecordActivity extends BaseNearActivity {

    PullToRefreshExpandableListView listView;
    EmptyViewLayout emptyView;
    ExchangeRecordAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeRecordActivity.class));
    }

    void loadRecords(boolean reset) {
        JSONObject params = new JSONObject();
        try {
            // reset sends an empty maxId for the first page. Otherwise the adapter's last id marks
            // where the next page starts.
            params.put("maxId", reset ? "" : String.valueOf(adapter.getLastId()));
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent.
            e.printStackTrace();
        }
        getDataFromServer(ServerUrl.URL_INTEREST_EXCHANGE_RECORD, params, ExchangeList.class,
                new ExchangeRecordResponseListener(this, reset), new ExchangeRecordErrorListener(this, reset));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("兑换记录");
    }

    @Override
    public void initViews(Context self, View layout) {
        com.android.bitmapfun.ImageFetcher fetcher = new com.android.bitmapfun.ImageFetcher(this);
        fetcher.addImageCache(this);
        mImageFetcher = fetcher;
        listView = (PullToRefreshExpandableListView) findViewById(R.id.pulltorefreshlistview);
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        ExpandableListView list = listView.getRefreshableView();
        // Removes the default expand arrow from the group rows.
        list.setGroupIndicator(null);
        // emptyView is shown whenever the adapter has no groups.
        list.setEmptyView(emptyView);
        // BOTH allows a pull down to reload and a pull up to load more, and each direction has its
        // own callback.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter shares the fetcher that was just given an image cache.
        adapter = new ExchangeRecordAdapter(this, fetcher);
        list.setAdapter(adapter);
        // Posted on the current thread's looper, so setRefreshing runs 300 ms after initViews
        // returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setRefreshing();
            }
        }, 300L);
    }

    @Override
    public void bindListener() {
        // The empty view's "重新加载" button uses ExchangeRecordEmptyClickListener.
        emptyView.setButtons(null, "重新加载", new ExchangeRecordEmptyClickListener(this));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A pull down always starts again from the newest records.
                loadRecords(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                loadRecords(false);
            }
        });
    }
}
