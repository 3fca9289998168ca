/*
 * Shows the user's appointments in a pull-to-refresh list backed by appointments, a list shared
 * with the adapter, the broadcast receiver and the click listeners. Pulling down resets pageNumber
 * to 1 and replaces the list; pulling up asks for the next page until totalCount rows are loaded.
 * Requests go out through requestAppointments, and AppointmentSuccessListener and
 * AppointmentErrorListener feed the results back into onAppointmentsLoaded and the empty view.
 * initData relies on listView and refreshListView from initViews, so initViews must run first.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.model.distribution.MyAppointmentItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.helper.TaskHelperOrderAdapter;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MyAppointmentFragment extends BaseFragment implements EmptyViewLayout.ButtonClickListener, PullToRefreshBase.OnRefreshListener2 {

    TaskHelperOrderAdapter adapter;
    EmptyViewLayout emptyView;
    ListView listView;
    PullToRefreshListView refreshListView;
    /**
     * Total row count reported by the server; onPullUpToRefresh compares the number of loaded rows
     * with it.
     */
    long totalCount;
    /**
     * Next page to request, starting at 1; it grows by one for each non-empty page received.
     */
    private int pageNumber = 1;
    List<DistributionAppointmentItem> appointments = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens only while the fragment
     * exists.
     */
    private BroadcastReceiver receiver = new AppointmentChangedReceiver(this);

    public static MyAppointmentFragment newInstance() {
        return new MyAppointmentFragment();
    }

    public final void initViews(Context context, View view) {
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.order_list);
        refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) refreshListView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setRefreshingLabel("");
        listView = refreshListView.getRefreshableView();
        emptyView = new EmptyViewLayout(getActivity());
        emptyView.setButtons("", "重新加载", this);
        // The list shows emptyView only while its adapter has no rows.
        listView.setEmptyView(emptyView);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnItemClickListener(new AppointmentItemClickListener(this));
    }

    public final void onCreate(Bundle bundle) {
        // Pairs with unregisterReceiver in onDestroy; removing either call leaves the receiver
        // registered or unregisters one that was never added.
        getActivity().registerReceiver(receiver, new IntentFilter("com.qbao.myappoint.data.changed"));
        super.onCreate(bundle);
    }

    public final void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    public final void initData() {
        super.initData();
        // The adapter gets the same appointments list that the fragment fills, and setItems passes
        // that list again after each change.
        adapter = new TaskHelperOrderAdapter(getActivity(), mImageFetcher, appointments, 1);
        adapter.setOnItemClickListener(new ClickTraceListener(this));
        listView.setAdapter(adapter);
        // The first load goes through the refresh view, like every later reload in this fragment.
        refreshListView.setRefreshingOnCreate(null);
    }

    public final void onAppointmentsLoaded(boolean refresh, MyAppointmentItem item) {
        ArrayList<DistributionAppointmentItem> rows = item.getRows();
        // Example: a pull-down that returns 10 rows clears the list, adds them and moves
        // pageNumber from 1 to 2; a later pull-up with 10 more appends them and moves it to 3,
        // while an empty pull-up only shows the no-more toast.
        if (refresh) {
            appointments.clear();
            if (rows != null && rows.size() > 0) {
                appointments.addAll(rows);
                pageNumber++;
            }
            adapter.setItems(appointments);
            ((LoadingLayoutProxy) this.refreshListView.getLoadingLayoutProxy()).setLastUpdatedLabel(getString(R.string.last_update_time, DateUtil.formatData(System.currentTimeMillis())), PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setSelection(0);
        } else if (rows != null && rows.size() > 0) {
            appointments.addAll(rows);
            adapter.setItems(appointments);
            pageNumber++;
        } else {
            ShowUtils.showToast(R.string.no_more_items);
        }
        totalCount = item.getTotal();
        // The no-data state is set whenever the list ends up empty, after either a refresh or a
        // load-more.
        if(appointments == null || appointments.isEmpty()){
            emptyView.setState(2, R.drawable.icon_no_data_one, R.string.distribution_no_data);
        }
    }

    private void requestAppointments(boolean refreshRequested) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageNumber + "");

        // Only the page number is sent; both listeners carry refreshRequested so they know whether
        // to replace or append.
        getDataFromServer(0, ServerUrl.URL_MY_APPOINT_TASK, params, new AppointmentResponseType(this), new AppointmentSuccessListener(this, refreshRequested), new AppointmentErrorListener(this, refreshRequested));
    }

    public final int getLayoutId() {
        return R.layout.taskhelper_appointlist_fragment;
    }

    /**
     * The empty view's buttons both start a new pull-down refresh.
     */
    public final void loadFailClickListener(View view) {
        refreshListView.setRefreshing();
    }

    public final void noDataClickListener(View view) {
        refreshListView.setRefreshing();
    }

    public final void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Resetting to 1 before the request makes each pull-down fetch the first page.
        pageNumber = 1;
        requestAppointments(true);
    }

    public final void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Example: with 20 rows loaded and totalCount 45, another page is requested; with 45 of 45
        // the refresh is ended here and the no-more toast is shown without a request.
        if (appointments == null || appointments.size() < totalCount) {
            requestAppointments(false);
        } else {
            pullToRefreshBase.onRefreshComplete();
            ShowUtils.showToast(R.string.no_more_items);
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 281:
                // Only request code 281 with RESULT_OK reloads the list; any other result is
                // ignored.
                if (resultCode == Activity.RESULT_OK) {
                    refreshListView.setRefreshingOnCreate(null);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
