/*
 * Handles one page of orders for the order list screen. A null cursor marks a first load: a
 * non-empty result becomes the orders list behind a new ScenicOrderAdapter, and an empty one falls
 * back to loading recommended scenic spots near the user's location. A non-null cursor marks a
 * later page, and its items are appended to orders and the adapter is notified.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.util.List;

final class ScenicOrderListLoadCallback implements TourismIndexApi.ResultCallback {

    final ScenicOrderListActivity activity;

    ScenicOrderListLoadCallback(ScenicOrderListActivity scenicorderlistactivity) {
        activity = scenicorderlistactivity;
    }

    @Override
    public final void onResult(Object obj) {
        List list;
        // The result is cast to a raw List, and its last element is later cast to
        // ScenicOrderModel.
        list = (List)obj;
        if(activity.cursor != null) {
            if(list != null && !list.isEmpty()) {
                // orders must be a mutable list here, filled by an earlier first load.
                activity.orders.addAll(list);
                activity.adapter.notifyDataSetChanged();
                // The id of the last order becomes the cursor for the next page. An empty list is
                // treated as no more data.
                activity.cursor = ((ScenicOrderModel)list.get(list.size() - 1)).getOrderId();
                return;
            } else {
                // A later page with no items shows a toast and leaves cursor unchanged, so the
                // next pull asks for the same page again.
                ShowUtils.showToast("\u6682\u65e0\u66f4\u591a\u6570\u636e");
                return;
            }
        } else {
            if(list == null || list.isEmpty()) {
                // The fallback reads QianbaoMapUtil.qianbaoLocation, which must be set by this
                // point. ScenicOrderRetryCallback then swaps the list's adapter for the
                // recommendations.
                ScenicApi.loadRecommendations(activity, activity.mErrorListener, new ScenicOrderRetryCallback(this),
                        QianbaoMapUtil.qianbaoLocation.getLongitude(),
                        QianbaoMapUtil.qianbaoLocation.getLatitude());
                return;
            }
            // The received list itself backs the new adapter, so later pages added to orders show
            // after notifyDataSetChanged.
            activity.orders = list;
            activity.adapter = new ScenicOrderAdapter(activity, activity.orders);
            activity.listView.setAdapter(activity.adapter);
            activity.cursor = ((ScenicOrderModel)list.get(list.size() - 1)).getOrderId();
            return;
        }
    }
}
