/*
 * Merges one page of merchants into the index screen's adapter items, after hiding the waiting
 * dialog.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

//加载门店列表数据回调
final class PagedListCallback implements CarWashApi.ResultCallback {

    private CarWashIndexActivity activity;

    PagedListCallback(CarWashIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object t) {
        activity.hideWaitingDialog();

        List list = (List) t;

        // Page 0 rebuilds items from displayItems plus the results, or plus an "empty" marker when
        // none came back.
        if (activity.pageIndex == 0) {
            activity.items.clear();
            activity.items.addAll(activity.displayItems);

            if (list == null || list.isEmpty()) {
                activity.items.add("empty");
            }else{
                activity.items.addAll(list);
            }
        } else {
            if (list == null || list.isEmpty()) {
                // Stepping back means the next pull-up asks for the same page again: an empty page
                // 3 resets pageIndex to 2, and the next pull-up requests 3.
                activity.pageIndex--;
                ShowUtils.showToast("暂无更多数据");
            } else {
                activity.items.addAll(list);
            }
        }

        activity.adapter.notifyDataSetChanged();
    }
}
