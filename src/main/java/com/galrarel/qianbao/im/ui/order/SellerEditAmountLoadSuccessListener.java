package com.galrarel.qianbao.im.ui.order;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

/**
 * Stores the loaded order first, because showOrderInfo and initAmounts read it.
 */
final class SellerEditAmountLoadSuccessListener implements u.b_2 {

    final SellerEditAmountActivity activity;

    SellerEditAmountLoadSuccessListener(SellerEditAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object response) {
        QBDataResponse result = (QBDataResponse) response;
        activity.hideWaitingDialog();
        activity.orderDetail = (OrderDetail) result.getData();
        SellerEditAmountActivity.showOrderInfo(activity);
        SellerEditAmountActivity.initAmounts(activity);
    }
}
