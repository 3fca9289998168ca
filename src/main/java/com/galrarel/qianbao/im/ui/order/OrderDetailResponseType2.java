/*
 * Gson type token for QBDataResponse<OrderDetail>, which lets the parser keep the generic payload
 * type; the activity field is not read here.
 */
package com.galrarel.qianbao.im.ui.order;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class OrderDetailResponseType2 extends TypeToken<QBDataResponse<OrderDetail>> {
    final OrderDetailActivity activity;

    OrderDetailResponseType2(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
