/*
 * Volley success callback for a fresh first page of market items. Unlike load-more, it replaces
 * the activity's list instead of appending to it. On an empty page it sets the empty view to state
 * 2 with the no-list icon and a message. Either way it saves the page condition, refreshes the
 * adapter and stops the grid's refresh state.
 */
package com.galrarel.qianbao.im.ui.label;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.MarKetDetailItem;
import com.galrarel.qianbao.im.model.MarKetDetailItemResponse;

import java.util.ArrayList;

/**
 * Refresh回调
 */
final class GoodsSearchRefreshListener implements Response.Listener {

    final GoodsSearchActivity activity;

    GoodsSearchRefreshListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request q, Object o) {
        MarKetDetailItemResponse response = (MarKetDetailItemResponse) o;
        MarKetDetailItemResponse resultItems = response.getData();
        ArrayList<MarKetDetailItem> itemList = resultItems.getDataList();
        // The page condition from every reply replaces the old one, so later load-more requests
        // continue from this page.
        activity.pageCondition = resultItems.getPageCondition();
        if (itemList != null && itemList.size() > 0) {
            // The list is cleared only when the new page has items, so after an empty reply the
            // earlier items stay in the list beside the empty-view state.
            activity.items.clear();
            activity.items.addAll(itemList);
            activity.adapter.notifyDataSetChanged();
        } else {
            // 无数据状态
            activity.emptyView.setState(
                    2,
                    R.drawable.icon_nolist,
                    "集市暂无相关数据");
        }
        // 刷新
        activity.adapter.notifyDataSetChanged();
        // 恢复状态
        activity.resultGrid.onRefreshComplete();
    }

}
