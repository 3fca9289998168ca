/*
 * Stores a loaded order on the detail activity, then renders it through the static
 * showOrderDetail. The payment and cancel click listeners read activity.order, so this field must
 * be set for them to act on this order.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;

final class OrderDetailCallback implements TourismIndexApi.ResultCallback {
    final ScenicOrderDetailActivity activity;

    OrderDetailCallback(ScenicOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        ScenicOrderModel order = (ScenicOrderModel) result;
        activity.order = order;
        ScenicOrderDetailActivity.showOrderDetail(activity, order);
    }
}
