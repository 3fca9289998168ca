/*
 * Shows a doctor's income records, grouped by month, in a pull-to-refresh expandable list.
 * initViews builds the list and calls loadData(true), which posts the doctor id, the month index,
 * a maxId cursor and a page size to the revenue list endpoint. handleRecords merges each
 * TotalRecordsModel reply into the adapter's month groups: the first load fills up to three
 * groups, later refreshes replace only the group at monthIndex, and load-more appends to that
 * group's workflowList. After merging, the group's last record id becomes maxId for the next page,
 * or an empty group gets a single placeholder item. monthIndex, maxId and firstLoad carry state
 * between these calls.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.MonthRecordsModel;
import com.galrarel.qianbao.im.model.assets.RecordItemModel;
import com.galrarel.qianbao.im.model.assets.TotalRecordsModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.adapter.RecordExpandableAdapter;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 医生收入明细
 */
public class MedicalPersonalAssetsDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.record_fragment_main;
    }

    EmptyLayout emptyLayout;

    PullToRefreshExpandableListView refreshView;

    ExpandableListView expandableListView;
    RecordExpandableAdapter adapter;
    /**
     * Selects which of the three month groups a request and merge target: 0 is the current view, 1
     * the previous month, 2 two months ago, as mapped in handleRecords. It is also sent as the
     * "month" parameter.
     */
    protected int monthIndex = 0;
    int groupPosition = -1;

    @Override
    public void initViews(final Context context, View rootView) {
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.doctor_actionbar_bg_color)));
        mActionBar.setTitle("收入明细");
        setStatusBarTintResource(R.color.doctor_actionbar_bg_color);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyViewLayout);

        refreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_to_refresh);
        expandableListView = refreshView.getRefreshableView();
        // A null indicator removes the default expand arrow from each group row.
        expandableListView.setGroupIndicator(null);
        refreshView.setAllowOverScroll(true);
        refreshView.setDirectReset(true);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) refreshView.getLoadingLayoutProxy();
        // Pull and release labels are set separately for pulling from the start and from the end,
        // while the refreshing label is shared by both.
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.reset();
        adapter = new RecordExpandableAdapter(mContext);
        expandableListView.setAdapter(adapter);

        emptyLayout.setState(1);
        // The first request passes true so that maxId starts at "-1" and the firstLoad branch
        // builds all groups.
        loadData(true);
    }

    @Override
    public void bindListener() {
        refreshView.setOnRefreshListener(new AssetsDetailRefreshListener(this));

        expandableListView.setOnGroupExpandListener(new MedicalAssetsGroupExpandListener(this));
        expandableListView.setOnGroupCollapseListener(new MedicalAssetsGroupCollapseListener(this));

        emptyLayout.setOnButtonClickListener(new MedicalAssetsEmptyButtonClickListener(this));
    }

    /**
     * Paging cursor: "-1" asks for the first page, and handleRecords replaces it with the id of
     * the last record of the current group.
     */
    String maxId = "-1";
    /**
     * Stays true until the first non-null reply is merged; it decides whether all three groups are
     * built and whether group 0 is expanded.
     */
    boolean firstLoad =  true;
    boolean hasMore =  true;
    /**
     * Path appended to ServerUrl.SERVER_VC_URL in loadData.
     */
    private String revenueListUrl = "/api/qbdc/mobile/revenue/list.html";

    /**
     * @param isClearCache 是否清空缓存 刷新行为
     *
     */
    final void loadData(boolean isClearCache) {
        // A refresh restarts paging from the newest records; a load-more keeps the cursor saved by
        // the previous merge.
        if (isClearCache) {
            maxId = "-1";
        }
        String url = ServerUrl.SERVER_VC_URL + revenueListUrl;

        HashMap<String, Object> param = new HashMap<>();
        param.put("id", MedicalIndexActivity.doctorInfo.getId());
        param.put("month", String.valueOf(monthIndex));
        param.put("maxId", maxId);
        // Values go into the map as strings, so JSONObject sends them as strings, not numbers.
        param.put("pageSize", "50");

        JSONObject jsonObject = new JSONObject(param);
        // isClearCache is handed to the response listener along with this activity, so the reply
        // can be merged as a refresh or as an append.
        getDataFromServer(url, jsonObject, TotalRecordsModel.class, new MedicalAssetsRecordsResponseListener(this, isClearCache), new MedicalAssetsRecordsErrorListener(this));
    }

    /**
     * 将返回的收入记录合并到列表中，并记录下一页请求用的 maxId
     */
    static void handleRecords(MedicalPersonalAssetsDetailActivity activity, TotalRecordsModel model, boolean isClearCache) {
        // A null model leaves the list, the cursor and firstLoad unchanged.
        if (model != null) {
            List<MonthRecordsModel> list = activity.adapter.getRecords();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (isClearCache) {
                // The first load rebuilds the list from scratch, skipping null views, so the list
                // may hold fewer than three groups. Group positions then no longer line up with
                // monthIndex.
                if (activity.firstLoad) {
                    list.clear();
                    if (model.getCurrentView() != null) {
                        list.add(model.getCurrentView());
                    }
                    if (model.getPreMonthView() != null) {
                        list.add(model.getPreMonthView());
                    }
                    if (model.getTwoMonthAgoView() != null) {
                        list.add(model.getTwoMonthAgoView());
                    }
                } else if (activity.monthIndex == 0 && model.getCurrentView() != null) {
                    list.remove(0);
                    list.add(0, model.getCurrentView());
                } else if (activity.monthIndex == 1 && model.getPreMonthView() != null) {
                    list.remove(1);
                    list.add(1, model.getPreMonthView());
                } else if (activity.monthIndex == 2 && model.getTwoMonthAgoView() != null) {
                    list.remove(2);
                    list.add(2, model.getTwoMonthAgoView());
                }
            } else {
                // Load-more path: the existing group at monthIndex receives the new page.
                MonthRecordsModel monthRecords = list.get(activity.monthIndex);
                List<RecordItemModel> workflowList = monthRecords.getWorkflowList();
                List<RecordItemModel> records = workflowList == null ? new ArrayList<RecordItemModel>() : workflowList;
                MonthRecordsModel loadedRecords = null;
                switch (activity.monthIndex) {
                    case 0:
                        loadedRecords = model.getCurrentView();
                        break;
                    case 1:
                        loadedRecords = model.getPreMonthView();
                        break;
                    case 2:
                        loadedRecords = model.getTwoMonthAgoView();
                        break;
                    default:
                        break;
                }
                // An empty or missing page shows a "no more" toast and returns before maxId or the
                // adapter change.
                if (loadedRecords == null || loadedRecords.getWorkflowList() == null || loadedRecords.getWorkflowList().size() <= 0) {
                    ShowUtils.showToast("暂无更多");
                    return;
                }
                // records is the same list object as the group's workflowList whenever that list
                // is non-null. So the append changes the group in place, after any placeholder
                // entry has been cleared.
                // 去掉空记录占位项
                if (monthRecords.getWorkflowList() != null && monthRecords.getWorkflowList().size() > 0
                        && monthRecords.getWorkflowList().get(0).getId() == null) {
                    monthRecords.getWorkflowList().clear();
                }
                records.addAll(loadedRecords.getWorkflowList());
            }
            // The bounds check covers a first load that produced fewer groups than monthIndex
            // needs.
            MonthRecordsModel current = activity.monthIndex < list.size() ? list.get(activity.monthIndex) : null;
            if (current != null && current.getWorkflowList() != null && current.getWorkflowList().size() != 0) {
                // The next page starts after the last shown record. For example, if the group ends
                // with a record whose id is "812", the next loadData(false) sends maxId "812".
                activity.maxId = current.getWorkflowList().get(current.getWorkflowList().size() - 1).getId();
            } else if (current != null) {
                // 没有记录时放入一个空记录占位
                ArrayList<RecordItemModel> placeholder = new ArrayList<>();
                placeholder.add(new RecordItemModel());
                // The adapter gets a single item with a null id, which the load-more branch
                // removes before appending. If current is null, no placeholder is set.
                current.setWorkflowList(placeholder);
            }
            // The adapter is given the merged list even when it was newly created above, and is
            // then redrawn.
            activity.adapter.setRecords(list);
            activity.adapter.notifyDataSetChanged();
            // Group 0 is expanded only once, after the first successful merge, and only if at
            // least one group exists.
            if (activity.firstLoad) {
                activity.firstLoad = false;
                if (activity.adapter.getGroupCount() > 0) {
                    activity.expandableListView.expandGroup(0);
                }
            }
        }
    }
}
