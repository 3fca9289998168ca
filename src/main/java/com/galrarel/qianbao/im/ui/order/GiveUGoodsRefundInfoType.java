/*
 * Captures QBDataResponse<RefundGoodsInfo> as a Gson TypeToken, so the full generic type survives
 * erasure when the refund info response is parsed.
 */
package com.galrarel.qianbao.im.ui.order;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.refund.RefundGoodsInfo;

final class GiveUGoodsRefundInfoType extends TypeToken<QBDataResponse<RefundGoodsInfo>> {
    final GiveUGoodsActivity activity;

    GiveUGoodsRefundInfoType(GiveUGoodsActivity giveUGoodsActivity) {
        this.activity = giveUGoodsActivity;
    }
}
