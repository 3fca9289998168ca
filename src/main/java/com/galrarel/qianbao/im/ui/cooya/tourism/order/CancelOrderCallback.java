/*
 * After a cancellation from the order list succeeds, shows a toast and reloads the hosting
 * activity's data, reaching it through the confirm listener, click listener and adapter chain.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CancelOrderCallback implements TourismIndexApi.ResultCallback {
    final CancelOrderConfirmListener parent;

    CancelOrderCallback(CancelOrderConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object result) {
        ShowUtils.showToast("取消订单成功");
        parent.parent.adapter.activity.initData();
    }
}
