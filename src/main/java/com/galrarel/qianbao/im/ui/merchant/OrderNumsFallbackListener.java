/*
 * Handles the order-count reply for accounts of type 1 or lower. It stores the parsed data in the
 * activity's orderNums before any type check, then updates the four badges through setCountText
 * only when that data is an OrderNumsWithMerchant; other types are kept but not displayed.
 */
package com.galrarel.qianbao.im.ui.merchant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.OrderNumInterface;
import com.galrarel.qianbao.im.model.assets.OrderNumsWithMerchant;

final class OrderNumsFallbackListener implements Response.Listener {
    final MerchantActivity activity;

    OrderNumsFallbackListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<OrderNumInterface> respones = (QBDataResponse<OrderNumInterface>) response;
        if (respones != null) {
            // A non-null value here stops later shop-info replies from calling loadOrderNums; a
            // null one lets the next reply request counts again.
            activity.orderNums = respones.getData();
            if (activity.orderNums != null && activity.orderNums instanceof OrderNumsWithMerchant) {
                OrderNumsWithMerchant merchantOrderNum = (OrderNumsWithMerchant) activity.orderNums;
                MerchantActivity.setCountText(activity.waitPayCountView, merchantOrderNum.getMerchantWaitingPayNum());
                MerchantActivity.setCountText(activity.waitSendCountView, merchantOrderNum.getMerchantWaitingDispathNum());
                MerchantActivity.setCountText(activity.waitArchiveCountView, merchantOrderNum.getMerchantWaitingReceiveNum());
                MerchantActivity.setCountText(activity.backCountView, merchantOrderNum.getMerchantRefundingNum());
            }
        }
    }
}
