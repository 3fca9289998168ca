/*
 * A Gson TypeToken capturing QBDataResponse<OrderDetail>, so the OrderDetail type argument
 * survives erasure when a response is parsed.
 */
package com.galrarel.qianbao.im.ui.order;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class SellerDispatchOrderDetailType extends TypeToken<QBDataResponse<OrderDetail>> {

    final SellerDispatchActivity activity;

    SellerDispatchOrderDetailType(SellerDispatchActivity act) {
        super();
        activity = act;
    }
}
