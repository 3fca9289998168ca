/*
 * Merges one history response into the fragment's month groups. The history model is wrapped in an
 * AssetsRecordsResult so the merge matches RecordsResponseListener: the three groups are created
 * on first use, a refresh replaces the group at dateType, and a page load appends to it. The
 * group's nextPageNum and a placeholder row are then updated, the adapter is redrawn, and group 0
 * is expanded after the first load.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.AssetsRecordItem;
import com.galrarel.qianbao.im.model.assets.AssetsRecordMonths;
import com.galrarel.qianbao.im.model.assets.AssetsRecordsModel;
import com.galrarel.qianbao.im.model.assets.AssetsRecordsResult;
import com.galrarel.qianbao.im.model.assets.HistoryAssetsRecordsModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

final class HistoryResponseListener implements Response.Listener {
    final AssetsRecordsFragment fragment;
    /**
     * Direction, month and page are captured when the request is sent, so a later change of the
     * expanded group does not move this response to another month.
     */
    final boolean refreshing;
    final int dateType;
    final int pageNum;

    HistoryResponseListener(AssetsRecordsFragment assetsRecordsFragment, boolean refreshing, int dateType, int pageNum) {
        this.fragment = assetsRecordsFragment;
        this.refreshing = refreshing;
        this.dateType = dateType;
        this.pageNum = pageNum;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<HistoryAssetsRecordsModel> responseContent = (QBDataResponse) response;
        // The refresh animation ends before any check, so it stops even when data is missing.
        this.fragment.refreshLayout.onRefreshComplete();
        if (!(responseContent == null || responseContent.getData() == null)) {
            AssetsRecordsResult result = new AssetsRecordsResult((HistoryAssetsRecordsModel) responseContent.getData());
            if (!(result.getDetailInfo() == null || result.getMonths() == null)) {
                AssetsRecordMonths months = result.getMonths();
                List<AssetsRecordsModel> groups = this.fragment.adapter.getRecords();
                // With no groups yet, all three month groups are built empty, in the order
                // current, previous and two months ago, to match dateType 0, 1 and 2.
                if (groups == null) {
                    groups = new ArrayList();
                    groups.add(new AssetsRecordsModel().setMonth(months.getCurrentMonth()));
                    groups.add(new AssetsRecordsModel().setMonth(months.getPrevMonth()));
                    groups.add(new AssetsRecordsModel().setMonth(months.getTwoMonthAgo()));
                }
                AssetsRecordsModel newGroup = result.getDetailInfo();
                newGroup.checkRecordList();
                // A refresh swaps the whole group at dateType for the new one and labels it with
                // that month; removing and adding at the same index keeps the other groups in
                // place.
                if (this.refreshing) {
                    if (this.dateType == 0) {
                        groups.remove(0);
                        groups.add(0, newGroup.setMonth(months.getCurrentMonth()));
                    } else if (this.dateType == 1) {
                        groups.remove(1);
                        groups.add(1, newGroup.setMonth(months.getPrevMonth()));
                    } else if (this.dateType == 2) {
                        groups.remove(2);
                        groups.add(2, newGroup.setMonth(months.getTwoMonthAgo()));
                    }
                } else {
                    List<AssetsRecordItem> datas = ((AssetsRecordsModel) groups.get(this.dateType)).getWorkflowList();
                    // Drop the empty placeholder item before appending the next page
                    if (datas.size() > 0 && ((AssetsRecordItem) datas.get(0)).getCreateTime() == null) {
                        datas.clear();
                    }
                    // An empty page keeps the existing rows and shows a fixed toast instead.
                    if (newGroup.getWorkflowList().size() > 0) {
                        datas.addAll(newGroup.getWorkflowList());
                    } else {
                        ShowUtils.showToast("\u6682\u65e0\u66f4\u591a");
                    }
                }
                ((AssetsRecordsModel) groups.get(this.dateType)).setNextPageNum(this.pageNum + 1);
                // nextPageNum has just become pageNum + 1, so after page 1 the next pull up asks
                // for page 2. A group left with no rows gets one blank item so the month still
                // shows a row; the page-load branch above clears a list whose first item has a
                // null createTime.
                List<AssetsRecordItem> modelItems = ((AssetsRecordsModel) groups.get(this.dateType)).getWorkflowList();
                if (modelItems.size() == 0) {
                    modelItems.add(new AssetsRecordItem());
                }
                // On later responses setRecords gets back the same list it handed out, since
                // groups came from the adapter.
                this.fragment.adapter.setRecords(groups);
                this.fragment.adapter.notifyDataSetChanged();
                // Only the first successful merge opens group 0, and through onGroupExpand that
                // also makes it the target month.
                if (this.fragment.firstLoad) {
                    this.fragment.firstLoad = false;
                    if (this.fragment.adapter.getGroupCount() > 0) {
                        this.fragment.listView.expandGroup(0);
                    }
                }
            }
        }
        // Runs for every response, including null data, so state 4 is set even when nothing was
        // merged.
        this.fragment.emptyLayout.setState(4);
    }
}
