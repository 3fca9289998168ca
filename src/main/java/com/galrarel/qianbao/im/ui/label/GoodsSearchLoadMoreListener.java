/*
 * Volley success callback for the next page of market items in GoodsSearchActivity. It stores the
 * returned page condition and appends any items to the activity's list, or shows a toast when the
 * page is empty. In both cases it then refreshes the adapter and ends the grid's loading state.
 */
package com.galrarel.qianbao.im.ui.label;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.MarKetDetailItem;
import com.galrarel.qianbao.im.model.MarKetDetailItemResponse;

import java.util.ArrayList;

/**
 * LoadMore回调
 */
final class GoodsSearchLoadMoreListener implements Response.Listener {
    final GoodsSearchActivity activity;

    GoodsSearchLoadMoreListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request q, Object o) {
        // The cast requires the reply to have been parsed as MarKetDetailItemResponse; the item
        // list sits one level down, inside getData().
        MarKetDetailItemResponse response = (MarKetDetailItemResponse) o;
        MarKetDetailItemResponse resultItems = response.getData();
        ArrayList<MarKetDetailItem> itemList = resultItems.getDataList();
        // The page condition is stored before the items are checked, so even an empty page updates
        // what the next request will use.
        activity.pageCondition = resultItems.getPageCondition();
        if (itemList != null && itemList.size() > 0) {
            activity.items.addAll(itemList);
        } else {
            Toast.makeText(activity.mContext, "集市暂无更多数据", Toast.LENGTH_LONG).show();
        }
        // 刷新
        activity.adapter.notifyDataSetChanged();
        // 恢复状态
        activity.resultGrid.onRefreshComplete();
    }

}
