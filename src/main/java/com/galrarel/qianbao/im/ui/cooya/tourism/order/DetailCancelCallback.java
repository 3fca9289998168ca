/*
 * On a successful cancel from the detail page, reloads the detail activity's data and then shows a
 * toast. The list path does the same two steps in the other order.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class DetailCancelCallback implements TourismIndexApi.ResultCallback {
    final DetailCancelClickListener parent;

    DetailCancelCallback(DetailCancelClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object result) {
        parent.activity.initData();
        ShowUtils.showToast("取消订单成功");
    }
}
