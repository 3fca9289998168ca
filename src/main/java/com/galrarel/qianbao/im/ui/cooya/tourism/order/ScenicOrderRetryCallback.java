/*
 * Shows recommended scenic spots in the order list when the user has no orders. The items go into
 * dataListener, which is marked as having a header and set as the list's adapter. onScenicsLoaded
 * does nothing.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;

final class ScenicOrderRetryCallback implements ScenicApi.ScenicListCallback {

    final ScenicOrderListLoadCallback parent;

    ScenicOrderRetryCallback(ScenicOrderListLoadCallback scenicorderlistloadcallback) {
        parent = scenicorderlistloadcallback;
    }

    @Override
    public final void onRecommendationsLoaded(ScenicModel scenicmodel) {
        parent.activity.dataListener.setItems(scenicmodel.getData());
        parent.activity.dataListener.setHasHeader(true);
        // Once dataListener is the adapter, ScenicOrderItemClickListener opens scenic detail
        // rather than order detail.
        parent.activity.listView.setAdapter(parent.activity.dataListener);
    }

    @Override
    public final void onScenicsLoaded(ScenicModel scenicmodel) {
    }
}
