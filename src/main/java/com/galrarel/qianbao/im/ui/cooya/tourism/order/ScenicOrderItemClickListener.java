/*
 * Routes taps on the order list screen. While ScenicOrderAdapter is attached it opens the tapped
 * order's detail, and otherwise it opens the tapped recommended scenic spot's detail.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicDetailActivity;

final class ScenicOrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ScenicOrderListActivity activity;

    ScenicOrderItemClickListener(ScenicOrderListActivity scenicorderlistactivity) {
        activity = scenicorderlistactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The attached adapter decides what position i indexes: orders while ScenicOrderAdapter is
        // set, otherwise dataListener's items.
        if(activity.listView.getAdapter() instanceof ScenicOrderAdapter)
            ScenicOrderDetailActivity.start(activity, activity.orders.get(i).getOrderId());
        else
            ScenicDetailActivity.start(activity, ((ScenicModel.Data)activity.dataListener.getItem(i)).getScenicId());
    }
}
