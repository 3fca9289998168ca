/*
 * Shows failed activity entries in a pull-to-refresh list loaded page by page from the failed-list
 * endpoint. A pull-down sends page 1 with timestamp 0 and hands the result to
 * AcceptedTaskSuccessListener. A pull-up sends the current page and timestamp to
 * AcceptedTaskLoadMoreListener. TaskSortReceiver is registered in createAdapter and unregistered
 * in onDestroy. buildParams reads the static order settings each time a request is built.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.im.adapter.HuodongAcceptedAdapter;
import com.galrarel.qianbao.im.model.huodong.HuodongAccepted;
import com.galrarel.qianbao.im.ui.PullToRefreshListFragment;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongProcessActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

public final class HuodongFailedFragment extends PullToRefreshListFragment<HuodongAccepted> {
    /**
     * Static order settings read by buildParams at request time; orderParam starts at 2 and
     * orderType at 0.
     */
    public static int orderParam = 2;
    public static int orderType = 0;
    HuodongAcceptedAdapter adapter;
    private com.android.volley.Response.ErrorListener errorListener = new AcceptedTaskErrorListener(this);
    ArrayList<HuodongAccepted> firstList = new ArrayList<>();
    private ArrayList<HuodongAccepted> secondList = new ArrayList<>();
    /**
     * Package-private, like page and firstList, so classes in this package can read and change
     * them.
     */
    long lastTimestamp;
    int page = 1;
    private int pageSize = 20;
    private BroadcastReceiver sortReceiver = new TaskSortReceiver(this);

    @Override
    public final BaseAdapter createAdapter() {
        this.adapter = new HuodongAcceptedAdapter(getActivity(), 3, this.firstList, this.secondList, this.mImageFetcher);
        this.listView.setDividerHeight(0);
        getActivity().registerReceiver(this.sortReceiver, new IntentFilter(AcceptedTasksActivity.TASK_CHANGE_ACTION));
        return this.adapter;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A reset sends page "1" and timestamp "0", since the long 0 becomes the string "0".
        this.lastTimestamp = 0;
        this.page = 1;
        String str = "" + this.lastTimestamp;
        new StringBuilder().append(this.pageSize);
        getDataFromServer(1, "https://mtask.tasks.example/v34/userAc/failedlist", buildParams("" + this.page, str), HuodongAccepted.class, new AcceptedTaskSuccessListener(this), this.errorListener);
    }

    /**
     * Every request carries type "1"; only page, timestamp and the two order fields vary.
     */
    private static HashMap<String, String> buildParams(String str, String timestamp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", str);
        params.put("timestamp", timestamp);
        params.put("orderParam", orderParam + "");
        params.put("orderType", orderType + "");
        params.put("type", "1");
        return params;
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the current page and timestamp unchanged, so a pull-up asks for whatever page those
        // fields hold now.
        String str = "" + this.lastTimestamp;
        new StringBuilder().append(this.pageSize);
        getDataFromServer(1, "https://mtask.tasks.example/v34/userAc/failedlist", buildParams("" + this.page, str), HuodongAccepted.class, new AcceptedTaskLoadMoreListener(this), this.errorListener);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below firstList.size() open that entry's id; later positions are offset into
        // secondList. For example, with 2 entries in firstList, position 2 opens secondList index
        // 0.
        if (position < this.firstList.size()) {
            HuodongProcessActivity.start(getActivity(), this.firstList.get(position).getId() + "");
            return;
        }
        HuodongProcessActivity.start(getActivity(), this.secondList.get(position - this.firstList.size()).getId() + "");
    }

    @Override
    public final void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(this.sortReceiver);
        }
        super.onDestroy();
    }
}
