/*
 * Subclasses Gson's TypeToken to capture QBDataResponse<OrderDetail>. A subclass is needed because
 * TypeToken reads the type argument from its own generic superclass.
 */
package com.galrarel.qianbao.im.ui.order;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class SellerEditAmountOrderTypeToken extends TypeToken<QBDataResponse<OrderDetail>> {

    final SellerEditAmountActivity activity;

    SellerEditAmountOrderTypeToken(SellerEditAmountActivity activity) {
        this.activity = activity;
    }
}
