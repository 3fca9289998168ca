/*
 * Loads the user's completed activities from the server a page at a time into a pull-to-refresh
 * list, and reloads it when a sort broadcast arrives. A pull-down resets the page and timestamp
 * and replaces the rows. A pull-up appends the next page. The static sort fields are shared: the
 * receiver writes them, params() sends them with every request, and HuodongTabFragment copies them
 * into AcceptedTasksActivity when this tab is selected. The receiver is registered in
 * createAdapter and unregistered in onDestroy.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.HuodongAcceptedAdapter;
import com.galrarel.qianbao.im.model.huodong.HuodongAccepted;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.PullToRefreshListFragment;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongProcessActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's completed activities, 20 a page; the sort chosen in the tasks screen comes with the
 * {@link AcceptedTasksActivity#TASK_CHANGE_ACTION} broadcast for page index 5.
 */
public final class CompletedHuodongFragment extends PullToRefreshListFragment<HuodongAccepted> {
    /**
     * Static, so the chosen sort outlives this instance. It defaults to type 2, direction 0.
     */
    public static int sortType = 2;
    public static int sortDirection = 0;
    HuodongAcceptedAdapter adapter;
    final ArrayList<HuodongAccepted> rows = new ArrayList<>();
    private final ArrayList<HuodongAccepted> history = new ArrayList<>();
    /**
     * The server timestamp from the last response, sent back with the next page request. It is 0
     * on a fresh load.
     */
    long lastTimestamp;
    /**
     * The next page to request. It moves on only when a response brings rows, so an empty pull-up
     * asks for the same page again.
     */
    int page = 1;
    private final BroadcastReceiver sortReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without a pageIndex gets 999 and matches neither check.
            int pageIndex = intent.getIntExtra("pageIndex", 999);
            if (pageIndex == 5) {
                sortType = intent.getIntExtra("sortType", 0);
                sortDirection = intent.getIntExtra("sortDirection", 0);
            }
            // Page indexes 0 and 7 also reload this list, but they keep the current sort.
            if (pageIndex == 5 || pageIndex == 0 || pageIndex == 7) {
                listView.setSelection(0);
                pullRefreshList.setRefreshingOnCreate(null);
            }
        }
    };

    @Override
    public BaseAdapter createAdapter() {
        adapter = new HuodongAcceptedAdapter(getActivity(), 1, rows, history, mImageFetcher);
        listView.setDividerHeight(0);
        getActivity().registerReceiver(sortReceiver, new IntentFilter(AcceptedTasksActivity.TASK_CHANGE_ACTION));
        return adapter;
    }

    /**
     * For page 2 with sortType 2 and sortDirection 0 this gives page=2, orderParam=2, orderType=0
     * and type=1, plus the stored timestamp.
     */
    private HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("timestamp", "" + lastTimestamp);
        params.put("orderParam", sortType + "");
        params.put("orderType", sortDirection + "");
        params.put("type", "1");
        return params;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        lastTimestamp = 0;
        page = 1;
        load(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        load(false);
    }

    private void load(final boolean refresh) {
        getDataFromServer(1, ServerUrl.URL_HUODONG_COMPLETEDLIST, params(), HuodongAccepted.class, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(com.android.volley.Request request, Object response) {
                HuodongAccepted result = (HuodongAccepted) response;
                if (refresh) {
                    rows.clear();
                }
                // A null result or null data yields null rows, which falls into the empty branch
                // below.
                ArrayList<HuodongAccepted> data = result == null || result.getData() == null ? null : result.getData().getRows();
                if (result != null && result.getData() != null) {
                    lastTimestamp = result.getData().getTimestamp();
                }
                if (data != null && data.size() > 0) {
                    rows.addAll(data);
                    page++;
                } else if (refresh) {
                    // The empty state is shown only on a refresh; an empty pull-up keeps the rows
                    // already loaded.
                    emptyLayout.setState(2, R.drawable.icon_nolist, "暂无数据");
                }
                adapter.notifyDataSetChanged();
                pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pullRefreshList.onRefreshComplete();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                pullRefreshList.onRefreshComplete();
                Utils.showError(getActivity(), error);
                // A failed pull-up likewise keeps the loaded rows and sets no error state.
                if (refresh) {
                    emptyLayout.setState(1);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions: with one header, position 1 is rows[0].
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && index < rows.size()) {
            HuodongProcessActivity.start(getActivity(), rows.get(index).getId() + "");
        }
    }

    @Override
    public void onDestroy() {
        // Skipped once the fragment is detached, when there is no activity to unregister from.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(sortReceiver);
        }
        super.onDestroy();
    }
}
