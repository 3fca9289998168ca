/*
 * Shows the user's completed tasks as one pull-to-refresh list built from two server lists, type 1
 * and type 2, fetched from the same endpoint. Each list keeps its own page counter and timestamp.
 * CompletedListResponseListener and CompletedSecondResponseListener update them and refresh the
 * shared adapter. createAdapter registers CompletedTabSortReceiver for task-change broadcasts,
 * which can rewrite the static sort fields and reload the list; onDestroy unregisters it.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.MyTaskListAdapter;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.ui.PullToRefreshListFragment;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

public final class CompletedTaskFragment extends PullToRefreshListFragment<MyTaskDetailItem> {
    /**
     * Static sort settings shared with CompletedTabSortReceiver and AcceptedTaskTabFragment.
     * Requests read them at send time, and sortType starts at 2 for this tab.
     */
    public static int sortDirection = 0;
    public static int sortType = 2;
    MyTaskListAdapter adapter;
    private com.android.volley.Response.ErrorListener errorListener = new CompletedListErrorListener(this);
    /**
     * Next page to request for the type-1 list. The response listener increments it only when a
     * page returns rows.
     */
    int firstPage = 1;
    ArrayList<MyTaskDetailItem> firstList = new ArrayList<>();
    /**
     * Server timestamp from the last type-1 response, sent back with the next page request.
     */
    String firstTimestamp;
    private int pendingIndex = 0;
    private BroadcastReceiver sortReceiver = new CompletedTabSortReceiver(this);
    int secondPage = 1;
    ArrayList<MyTaskDetailItem> secondList = new ArrayList<>();
    String secondTimestamp;

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down restarts both lists at page 1 with empty timestamps. The response listeners
        // clear a list only when its counter is 1.
        this.firstTimestamp = "";
        this.firstPage = 1;
        this.secondTimestamp = "";
        this.secondPage = 1;
        // Both requests are sent back to back, so either response can arrive first. Each
        // listener's empty-state check looks at the other list for that reason.
        loadSecondList();
        loadFirstList();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up sends the current page numbers and timestamps unchanged, so it fetches the
        // next page of each list.
        loadSecondList();
        loadFirstList();
    }

    @Override
    public final BaseAdapter createAdapter() {
        // The adapter holds these exact list objects; the response listeners change them in place
        // and then call notifyDataSetChanged.
        this.adapter = new MyTaskListAdapter(getActivity(), 1, this.firstList, this.secondList, this.mImageFetcher);
        this.adapter.setMyTaskMode(true);
        this.listView.setDividerHeight(0);
        // Registered here and unregistered in onDestroy. A second createAdapter call without
        // onDestroy would register the same receiver again.
        getActivity().registerReceiver(this.sortReceiver, new IntentFilter(AcceptedTasksActivity.TASK_CHANGE_ACTION));
        return this.adapter;
    }

    private void loadFirstList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("curPage", this.firstPage + "");
        params.put("timestamp", this.firstTimestamp);
        params.put("sortType", sortType + "");
        params.put("sortDirection", sortDirection + "");
        getDataFromServer(1, "https://mtask.tasks.example/v31/task4Client/userFinishTaskLists", params, MyTaskDetailItem.class, new CompletedListResponseListener(this), this.errorListener);
    }

    private void loadSecondList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("curPage", this.secondPage + "");
        params.put("timestamp", this.secondTimestamp + "");
        params.put("sortType", sortType + "");
        params.put("sortDirection", sortDirection + "");
        getDataFromServer(1, "https://mtask.tasks.example/v31/task4Client/userFinishTaskLists", params, MyTaskDetailItem.class, new CompletedSecondResponseListener(this), this.errorListener);
    }

    @Override
    @OnItemClick({R.id.pull_refresh_list})
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows show firstList first, then secondList. With 3 rows in firstList, position 4 opens
        // secondList index 1.
        if (position < this.firstList.size()) {
            MyTaskProgressActivity.start(getActivity(), this.firstList.get(position).getUserTaskId());
            return;
        }
        MyTaskProgressActivity.start(getActivity(), this.secondList.get(position - this.firstList.size()).getUserTaskId());
    }

    @Override
    public final void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(this.sortReceiver);
        }
        super.onDestroy();
    }
}
