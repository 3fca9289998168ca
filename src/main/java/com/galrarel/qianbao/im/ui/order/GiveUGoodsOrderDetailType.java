/*
 * Captures QBDataResponse<OrderDetail> as a Gson TypeToken, so the full generic type survives
 * erasure when the order detail response is parsed.
 */
package com.galrarel.qianbao.im.ui.order;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class GiveUGoodsOrderDetailType extends TypeToken<QBDataResponse<OrderDetail>> {
    final GiveUGoodsActivity activity;

    GiveUGoodsOrderDetailType(GiveUGoodsActivity giveUGoodsActivity) {
        this.activity = giveUGoodsActivity;
    }
}
