/*
 * Receives one page of merchants from the car wash API, closes the waiting dialog and appends the
 * results to the activity's list, then refreshes the adapter.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class SearchDataCallback implements CarWashApi.ResultCallback {
    final SearchMerchantActivity activity;

    SearchDataCallback(SearchMerchantActivity searchMerchantActivity) {
        this.activity = searchMerchantActivity;
    }

    @Override
    public final void onResult(Object obj) {
        List list = (List) obj;
        this.activity.hideWaitingDialog();
        if (list == null || list.size() <= 0) {
            // An empty or null result past the first page means the end of the list, so page is
            // stepped back by one. On page 0 the screen shows its empty state instead.
            if (this.activity.page > 0) {
                ShowUtils.showToast("暂无更多数据");
                this.activity.page--;
            } else {
                this.activity.emptyView.setState(2);
                ShowUtils.showToast("暂无数据");
            }
            return;
        }
        this.activity.merchants.addAll(list);
        this.activity.adapter.notifyDataSetChanged();
    }
}
