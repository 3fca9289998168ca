/*
 * Applies one page of purchase records to CarPackageBuyRecordActivity, treating a lastOrderId of 0
 * as the sign of a first page.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.galrarel.qianbao.im.model.car.CarPackageOrderModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class OrderListCallback implements CarWashApi.ResultCallback {
    final CarPackageBuyRecordActivity activity;

    OrderListCallback(CarPackageBuyRecordActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object response) {
        List<CarPackageOrderModel> orderModels = (List<CarPackageOrderModel>) response;
        activity.hideWaitingDialog();
        // An empty first page attaches the empty view and leaves orderList as it was, while an
        // empty later page only reports that there is nothing more.
        if(orderModels == null || orderModels.isEmpty()){
            if(activity.lastOrderId == 0){//表示首次拉取不到数据
                activity.listView.setEmptyView(activity.emptyView);
                ShowUtils.showToast("暂无数据");
            }else{
                ShowUtils.showToast("暂无更多数据");
            }
        }else{
            if(activity.lastOrderId == 0){//表示需要清空
                activity.orderList.clear();
            }
            activity.orderList.addAll(orderModels);
            //更新lastOrderId
            activity.lastOrderId = orderModels.get(orderModels.size()-1).getOrderId();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
