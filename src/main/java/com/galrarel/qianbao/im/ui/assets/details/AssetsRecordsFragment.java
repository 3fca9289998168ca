/*
 * Shows paged asset records as an expandable list with one group per month: the current month and
 * the two before it. loadRecords picks a record type code and a server URL from assetsType and
 * accountType, builds paging parameters from the state kept in the adapter's groups, and sends the
 * request through getDataFromServer; the response listeners then rebuild or extend those groups.
 * Expanding a group decides which month (dateType) the next load targets, and only one group stays
 * open at a time. setAccountType and setTabType or setTabIndex must run before initViews, because
 * initViews triggers the first load.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.AssetsRecordItem;
import com.galrarel.qianbao.im.model.assets.AssetsRecordsModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.assets.details.adapter.AssetsRecordsAdapter;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshExpandableListView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetsRecordsFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener {
    /**
     * A value of 1 selects the personal URLs and the 2x type codes; any other value selects the
     * merchant ones. It is also passed to RecordDetailActivity as its type extra.
     */
    protected int accountType;
    /**
     * Tab selector: 5 routes to the history request, 1, 3 and 4 pick specific type codes, and any
     * other value gets the default code.
     */
    protected int assetsType;
    AssetsRecordsAdapter adapter;
    /**
     * Index of the month group the next load targets, 0 to 2; it follows the expanded group.
     */
    protected int dateType = 0;
    /**
     * Position of the open group, or -1 once that group collapses.
     */
    int expandedGroup = -1;
    /**
     * Cleared by the first successful response, which expands group 0 once.
     */
    boolean firstLoad = true;
    /**
     * False while no group is open; refresh gestures then end at once without loading.
     */
    boolean groupExpanded = true;
    EmptyLayout emptyLayout;
    ExpandableListView listView;
    PullToRefreshExpandableListView refreshLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.record_fragment_main;
    }

    @Override
    public final void initViews(Context context, View view) {
        this.emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyViewLayout);
        this.refreshLayout = (PullToRefreshExpandableListView) view.findViewById(R.id.pull_to_refresh);
        this.listView = this.refreshLayout.getRefreshableView();
        // Passing null removes the default group indicator.
        this.listView.setGroupIndicator(null);
        this.refreshLayout.setAllowOverScroll(true);
        this.refreshLayout.setDirectReset(true);
        this.refreshLayout.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) this.refreshLayout.getLoadingLayoutProxy();
        // Labels are set per mode, so pulling down and pulling up show different prompts.
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();

        this.adapter = new AssetsRecordsAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
        // State 1 is set before the first request; the listeners later switch to 3 on error or 4
        // after a response.
        this.emptyLayout.setState(1);
        loadRecords(true);
    }

    @Override
    public final void bindListener() {
        this.listView.setOnChildClickListener(this);
        this.listView.setOnGroupExpandListener(this);
        // Collapse is handled separately, so expandedGroup and groupExpanded reset only when the
        // open group itself closes.
        this.listView.setOnGroupCollapseListener(new GroupCollapseListener(this));
        this.refreshLayout.setOnRefreshListener(new RecordsRefreshListener(this));
        this.emptyLayout.setOnButtonClickListener(new EmptyButtonClickListener(this));
    }

    /**
     * Loads one page for the month in dateType. With isDown true it resets that group to page 1
     * and the response replaces the group; with false it sends the page stored in the group's
     * nextPageNum and the response appends to it. Example: after page 2 has loaded, nextPageNum is
     * 3, so a pull up sends pageNum 3.
     */
    protected final void loadRecords(boolean isDown) {
        // Server record type code: personal accounts (accountType 1) use 2x, merchants 1x; history uses 0
        String type;
        if (this.assetsType == 5) {
            type = "0";
        } else {
            switch (this.assetsType) {
                case 1:
                    if (this.accountType == 1) {
                        type = "23";
                        break;
                    }
                    type = "13";
                    break;
                case 3:
                    if (this.accountType == 1) {
                        type = "21";
                        break;
                    }
                    type = "11";
                    break;
                case 4:
                    if (this.accountType == 1) {
                        type = "22";
                        break;
                    }
                    type = "12";
                    break;
                default:
                    if (this.accountType == 1) {
                        type = "20";
                        break;
                    }
                    type = "10";
                    break;
            }
        }
        // Before any response the adapter has no groups, so the first request always asks for page
        // 1.
        int pageNum = 1;
        int dateType = this.dateType;
        List<AssetsRecordsModel> groups = this.adapter.getRecords();
        if (groups == null) {
            pageNum = 1;
        } else if (isDown) {
            ((AssetsRecordsModel) groups.get(dateType)).setNextPageNum(1);
        } else {
            int nextPageNum = ((AssetsRecordsModel) this.adapter.getRecords().get(dateType)).getNextPageNum();
            // A stored 0 means no page has been recorded yet; it is reset to 1 and page 1 is sent.
            if (nextPageNum == 0) {
                ((AssetsRecordsModel) groups.get(dateType)).setNextPageNum(1);
            } else {
                pageNum = nextPageNum;
            }
        }
        // Every value is sent as a string, and pageSize is always 31.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("type", type);
        hashMap.put("dateType", String.valueOf(dateType));
        hashMap.put("pageNum", String.valueOf(pageNum));
        hashMap.put("pageSize", String.valueOf(31));
        // History uses its own URLs, type token and listeners, but the same parameters.
        if (this.assetsType == 5) {
            requestHistory(isDown, dateType, hashMap, pageNum);
        } else {
            requestDetail(isDown, dateType, hashMap, pageNum);
        }
    }

    /**
     * Copies the parameters into a JSON body and posts it to the personal or merchant history URL.
     * The response listener receives the refresh direction, month and page, so the response is
     * merged into the group it was requested for.
     */
    private void requestHistory(boolean isRefreshDownSide, int dateType, HashMap<String, String> requestParams, int pageNum) {
        String url = this.accountType == 1 ? ServerUrl.URL_PERSONAL_ASSETS_HISTORY_DETAIL : ServerUrl.URL_MERCHANT_ASSETS_HISTORY_DETAIL;
        JSONObject js = new JSONObject();
        for (String key : requestParams.keySet()) {
            try {
                // A JSONException is only logged, so that key is left out of the body.
                js.put(key, requestParams.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getDataFromServer(url, js, new HistoryRecordsTypeToken(this), new HistoryResponseListener(this, isRefreshDownSide, dateType, pageNum), new HistoryErrorListener(this));
    }

    /**
     * Same as requestHistory but for the current-records URLs, with the response parsed as
     * AssetsRecordsResult.
     */
    private void requestDetail(boolean isRefreshDownSide, int dateType, HashMap<String, String> requestParams, int pageNum) {
        String url = this.accountType == 1 ? ServerUrl.URL_PERSONAL_ASSETS_DETAIL : ServerUrl.URL_MERCHANT_ASSETS_DETAIL;
        JSONObject js = new JSONObject();
        for (String key : requestParams.keySet()) {
            try {
                js.put(key, requestParams.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getDataFromServer(url, js, new AssetsRecordsTypeToken(this), new RecordsResponseListener(this, isRefreshDownSide, dateType, pageNum), new RecordsErrorListener(this));
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        AssetsRecordItem item = this.adapter.getChildItem(groupPosition, childPosition);
        // Placeholder items without a title are not clickable
        if (item.getTitle() != null) {
            Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
            intent.putExtra("type", this.accountType);
            intent.putExtra("item", item);
            startActivity(intent);
        }
        // Returns true so the list treats the click as handled, placeholders included.
        return true;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        // Expanding a group makes it the target month for later loads.
        this.expandedGroup = groupPosition;
        this.dateType = groupPosition;
        this.groupExpanded = true;
        int gCount = this.adapter.getGroupCount();
        // Collapsing every other group keeps one month open. GroupCollapseListener sees these
        // collapses but resets state only for expandedGroup, which already points at the new
        // group.
        for (int i = 0; i < gCount; i++) {
            if (groupPosition != i) {
                this.listView.collapseGroup(i);
            }
        }
        // A month with no rows yet, not even a placeholder, is fetched at once by asking the
        // refresh view to refresh in pull-from-start mode.
        if (this.adapter.getChildrenCount(groupPosition) == 0) {
            this.refreshLayout.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.refreshLayout.setRefreshingOnCreate(null);
        }
    }

    public final void setAccountType(int type) {
        this.accountType = type;
    }

    public final void setTabType(int type) {
        this.assetsType = type;
    }

    /**
     * Same effect as setTabType: both store the value in assetsType.
     */
    public final void setTabIndex(int index) {
        this.assetsType = index;
    }
}
