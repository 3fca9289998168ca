/*
 * Shows the user's in-process tasks as one pull-to-refresh list built from two server lists, type
 * 1 and type 2, taken from the same endpoint. Each list has its own page counter and timestamp,
 * which InProcessListResponseListener and InProcessSecondResponseListener update before refreshing
 * the shared adapter. InProcessTabSortReceiver is registered in createAdapter and unregistered in
 * onDestroy. It can change the static sort fields and reload the list.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.im.adapter.MyTaskListAdapter;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.ui.PullToRefreshListFragment;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

public final class InProcessTaskFragment extends PullToRefreshListFragment<MyTaskDetailItem> {
    /**
     * Static sort settings read at request time and copied by AcceptedTaskTabFragment when this
     * tab is selected; sortType starts at 1.
     */
    public static int sortDirection = 0;
    public static int sortType = 1;
    MyTaskListAdapter adapter;
    private com.android.volley.Response.ErrorListener errorListener = new InProcessErrorListener(this);
    /**
     * Next type-1 page to request; the response listener advances it only when rows arrive.
     */
    int firstPage = 1;
    ArrayList<MyTaskDetailItem> firstList = new ArrayList<>();
    String firstTimestamp;
    private int pendingIndex = 0;
    private BroadcastReceiver sortReceiver = new InProcessTabSortReceiver(this);
    int secondPage = 1;
    ArrayList<MyTaskDetailItem> secondList = new ArrayList<>();
    String secondTimestamp;

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets both lists' paging so that their response listeners clear old rows on
        // arrival.
        this.firstTimestamp = "";
        this.firstPage = 1;
        this.secondTimestamp = "";
        this.secondPage = 1;
        // The two requests run independently and can complete in either order.
        loadSecondList();
        loadFirstList();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sends each list's current page and timestamp, so the request continues from the next
        // page.
        loadSecondList();
        loadFirstList();
    }

    @Override
    public final BaseAdapter createAdapter() {
        // The adapter holds firstList and secondList themselves; the listeners fill them and call
        // notifyDataSetChanged.
        this.adapter = new MyTaskListAdapter(getActivity(), 5, this.firstList, this.secondList, this.mImageFetcher);
        this.adapter.setMyTaskMode(true);
        this.listView.setDividerHeight(0);
        // Paired with the unregister in onDestroy. A second createAdapter call before destruction
        // would register the receiver twice.
        getActivity().registerReceiver(this.sortReceiver, new IntentFilter(AcceptedTasksActivity.TASK_CHANGE_ACTION));
        return this.adapter;
    }

    private void loadFirstList() {
        HashMap<String, String> params = new HashMap<>();
        // Only the type-1 request sends sourceType "0"; the type-2 request omits it.
        params.put("sourceType", "0");
        params.put("type", "1");
        params.put("curPage", this.firstPage + "");
        params.put("timestamp", this.firstTimestamp);
        params.put("sortType", sortType + "");
        params.put("sortDirection", sortDirection + "");
        getDataFromServer(1, "https://mtask.tasks.example/v31/task4Client/userInProcessTaskLists", params, MyTaskDetailItem.class, new InProcessListResponseListener(this), this.errorListener);
    }

    private void loadSecondList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("curPage", this.secondPage + "");
        params.put("timestamp", this.secondTimestamp + "");
        params.put("sortType", sortType + "");
        params.put("sortDirection", sortDirection + "");
        getDataFromServer(1, "https://mtask.tasks.example/v31/task4Client/userInProcessTaskLists", params, MyTaskDetailItem.class, new InProcessSecondResponseListener(this), this.errorListener);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // firstList rows come first. With 5 rows in firstList, position 7 opens secondList index
        // 2.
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
