/*
 * Shows a paged, pull-to-refresh list of task margins. initViews wires up the list, empty view and
 * labels, then starts refreshing after 500 ms; MarginPullRefreshListener sets the maxId cursor and
 * calls loadTaskMargins, whose success and error listeners call back into onMarginsLoaded or the
 * empty view. marginItems is shared with the adapter by reference, so it is cleared and appended
 * in place. totalCount from each successful response decides when pull-up stops.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.TaskMargin;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TaskMarginFragment extends BaseFragment {
    /**
     * Total rows reported by the last successful response; compared with marginItems.size() to
     * stop paging.
     */
    long totalCount;
    protected TaskMarginAdapter adapter;
    protected ListView listView;
    PullToRefreshListView refreshListView = null;
    EmptyViewLayout emptyView = null;
    /**
     * The same list object the adapter reads, so it is only changed in place, never reassigned.
     */
    List<TaskMargin.TaskMarginItem> marginItems = new ArrayList<>();
    /**
     * Paging cursor sent as maxId: empty for the first page, otherwise the last loaded item's
     * orderTime.
     */
    String maxId = "";
    /**
     * Rows requested per page, sent as the length parameter.
     */
    int pageSize = 20;

    // Requests a page of task margins starting after maxId.
    static void loadTaskMargins(TaskMarginFragment fragment, boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("maxId", fragment.maxId);
        params.put("length", String.valueOf(fragment.pageSize));
        // Each request carries the refresh flag, so the response either replaces the list or
        // appends to it.
        // On the task site that requestMarginData signed on to.
        fragment.getDataFromServer(1, ServerUrl.URL_LIST_ALL_TASKMARGINS, params, TaskMargin.class,
                new MarginSuccessListener(fragment, refresh), new MarginErrorListener(fragment, refresh));
    }

    public static TaskMarginFragment newInstance() {
        return new TaskMarginFragment();
    }

    @Override
    public final void initViews(Context context, View rootView) {
        this.refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pulltorefreshlistview);
        // Lets the user keep scrolling the list while a load runs.
        this.refreshListView.setScrollingWhileRefreshingEnabled(true);
        this.listView = this.refreshListView.getRefreshableView();
        this.emptyView = (EmptyViewLayout) rootView.findViewById(R.id.emptyView);
        // The empty view shows in place of the list whenever the adapter has no rows.
        this.listView.setEmptyView(this.emptyView);
        // Labels set with PULL_FROM_START apply to pull-down and those with PULL_FROM_END to
        // pull-up; the refreshing label is set to empty without a mode.
        LoadingLayoutProxy l = (LoadingLayoutProxy) this.refreshListView.getLoadingLayoutProxy();
        l.setPullLabel(getString(R.string.pull_load_more), PullToRefreshBase.Mode.PULL_FROM_START);
        l.setReleaseLabel(getString(R.string.release_to_notifyDateChanged), PullToRefreshBase.Mode.PULL_FROM_START);
        l.setRefreshingLabel("");
        l.setPullLabel(getString(R.string.pull_up_load_more), PullToRefreshBase.Mode.PULL_FROM_END);
        l.setReleaseLabel(getString(R.string.release_to_getmore), PullToRefreshBase.Mode.PULL_FROM_END);
        // The adapter gets marginItems itself, not a copy, so onMarginsLoaded only has to notify
        // it.
        this.adapter = new TaskMarginAdapter(getActivity(), this.marginItems);
        this.listView.setAdapter(this.adapter);
        // Refreshing starts 500 ms after setup, posted to the looper of the thread that runs
        // initViews.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 500);
        MarginPullRefreshListener refreshListener = new MarginPullRefreshListener(this);
        this.refreshListView.setOnRefreshListener(refreshListener);
        // The first label is null; the retry listener treats failure and no-data clicks the same
        // way.
        this.emptyView.setButtons(null, "重新加载", new EmptyViewRetryListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_task_margin;
    }

    /**
     * clean true replaces the whole list, as on pull-down; false appends one page for pull-up.
     */
    public final void onMarginsLoaded(boolean clean, TaskMargin margin) {
        // A null result is handled like a failure, with empty view state 1.
        if (margin == null) {
            this.emptyView.setState(1);
        } else if (margin.isSuccess()) {
            TaskMargin margins = margin.getData();
            // temp may be null or empty, so both cases are checked before addAll.
            ArrayList<TaskMargin.TaskMarginItem> temp = margins.getDataList();
            if (clean) {
                this.marginItems.clear();
                if (temp != null && temp.size() > 0) {
                    this.marginItems.addAll(temp);
                }
                this.adapter.notifyDataSetChanged();
                ((LoadingLayoutProxy) this.refreshListView.getLoadingLayoutProxy()).setLastUpdatedLabel(getString(R.string.last_update_time, DateUtil.formatData(System.currentTimeMillis())), PullToRefreshBase.Mode.PULL_FROM_START);
                // Back to the top, since a refresh starts the rows over; the pull-down header has
                // just been stamped with the current time.
                this.listView.setSelection(0);
            } else {
                if (temp != null && temp.size() > 0) {
                    this.marginItems.addAll(temp);
                } else {
                    // An empty page while appending shows the no-more-items toast and leaves the
                    // list as it is.
                    ShowUtils.showToast(R.string.no_more_items);
                }
                this.adapter.notifyDataSetChanged();
            }
            // Updated on every successful response, refresh or append, so the pull-up check always
            // uses the latest total.
            this.totalCount = margins.getTotalcount();
            // State 2 only when no rows are loaded at all; an empty append keeps the rows already
            // shown.
            if (this.marginItems.size() == 0) {
                this.emptyView.setState(2);
            }
            ((MarginActivity) getActivity()).updateTaskMargin(margins);
        } else {
            // On an unsuccessful result: state 1 plus the server message, with the list left
            // unchanged.
            this.emptyView.setState(1);
            ShowUtils.showToast(margin.getMessage());
        }
    }
}
