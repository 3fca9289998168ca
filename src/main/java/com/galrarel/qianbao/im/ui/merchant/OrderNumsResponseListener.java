/*
 * Handles the order-count reply for merchant accounts, parsed with MerchantOrderNumsTypeToken. It
 * saves the data to orderNums, which ShopInfoResponseListener checks before loading counts, and
 * when the data is an OrderNumsWithMerchant it writes each merchant count to its badge via
 * setCountText, which hides zero and caps at "99+".
 */
package com.galrarel.qianbao.im.ui.merchant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.OrderNumInterface;
import com.galrarel.qianbao.im.model.assets.OrderNumsWithMerchant;

final class OrderNumsResponseListener implements Response.Listener {
    final MerchantActivity activity;

    OrderNumsResponseListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<OrderNumInterface> respones = (QBDataResponse<OrderNumInterface>) response;
        if (respones != null) {
            activity.orderNums = respones.getData();
            if (activity.orderNums != null && activity.orderNums instanceof OrderNumsWithMerchant) {
                OrderNumsWithMerchant merchantOrderNum = (OrderNumsWithMerchant) activity.orderNums;
                // Mapping: waiting-pay to waitPayCountView, waiting-dispatch to waitSendCountView,
                // waiting-receive to waitArchiveCountView and refunding to backCountView.
                MerchantActivity.setCountText(activity.waitPayCountView, merchantOrderNum.getMerchantWaitingPayNum());
                MerchantActivity.setCountText(activity.waitSendCountView, merchantOrderNum.getMerchantWaitingDispathNum());
                MerchantActivity.setCountText(activity.waitArchiveCountView, merchantOrderNum.getMerchantWaitingReceiveNum());
                MerchantActivity.setCountText(activity.backCountView, merchantOrderNum.getMerchantRefundingNum());
            }
        }
    }
}
