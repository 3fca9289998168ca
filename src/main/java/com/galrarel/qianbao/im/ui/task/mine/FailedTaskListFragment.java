/*
 * Loads the user's failed tasks a page at a time into a pull-to-refresh list, and opens the
 * progress screen of a tapped task. A pull-down sets page to 1 and clears the timestamp before
 * loading. The response handler clears the list whenever page is 1, so the same load() serves both
 * refresh and paging. The static sort fields go with every request, and AcceptedTaskTabFragment
 * copies them when this tab is selected. sortReceiver is registered in createAdapter and
 * unregistered in onDestroy.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.MyTaskListAdapter;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.PullToRefreshListFragment;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's failed tasks, a page at a time; the sort comes with the
 * {@link AcceptedTasksActivity#TASK_CHANGE_ACTION} broadcast for page index 3.
 */
public final class FailedTaskListFragment extends PullToRefreshListFragment<MyTaskDetailItem> {
    /**
     * Static, and read by AcceptedTaskTabFragment's tab switch. The default is type 2, direction
     * 0.
     */
    public static int sortDirection = 0;
    public static int sortType = 2;
    MyTaskListAdapter adapter;
    final ArrayList<MyTaskDetailItem> failedList = new ArrayList<>();
    private final ArrayList<MyTaskDetailItem> otherList = new ArrayList<>();
    int page = 1;
    /**
     * The server timestamp from the last response, sent with the next request. It is empty on a
     * fresh load.
     */
    String timestamp = "";
    private final BroadcastReceiver sortReceiver = new FailedTabSortReceiver(this);

    @Override
    public BaseAdapter createAdapter() {
        adapter = new MyTaskListAdapter(getActivity(), 3, failedList, otherList, mImageFetcher);
        adapter.setMyTaskMode(true);
        listView.setDividerHeight(0);
        getActivity().registerReceiver(sortReceiver, new IntentFilter(AcceptedTasksActivity.TASK_CHANGE_ACTION));
        return adapter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        timestamp = "";
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        // Page 1 with the default sort sends curPage=1, sortType=2 and sortDirection=0, plus the
        // timestamp.
        params.put("curPage", page + "");
        params.put("timestamp", timestamp);
        params.put("sortType", sortType + "");
        params.put("sortDirection", sortDirection + "");
        getDataFromServer(1, ServerUrl.URL_LIST_FAILED_USER_TASK, params, MyTaskDetailItem.class, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(com.android.volley.Request request, Object response) {
                MyTaskDetailItem item = (MyTaskDetailItem) response;
                // page is still 1 on a refresh, or when nothing has loaded yet, so the list is
                // replaced in those cases.
                if (page == 1) {
                    failedList.clear();
                }
                ArrayList<MyTaskDetailItem> list = item == null || item.getData() == null ? null : item.getData().getList();
                if (item != null && item.getData() != null) {
                    timestamp = item.getData().getTimestamp();
                }
                // page advances only on a non-empty result, and the empty state appears only when
                // page 1 comes back empty.
                if (list != null && list.size() > 0) {
                    failedList.addAll(list);
                    page++;
                } else if (page == 1) {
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
                // Any failure, on page 1 or later, sets the empty layout to state 1.
                emptyLayout.setState(1);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header rows so the position maps into failedList.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && index < failedList.size()) {
            MyTaskProgressActivity.start(getActivity(), failedList.get(index).getUserTaskId());
        }
    }

    @Override
    public void onDestroy() {
        // Skipped once detached, when there is no activity left to unregister from.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(sortReceiver);
        }
        super.onDestroy();
    }
}
