/*
 * A Gson TypeToken subclass that captures the generic type QBDataResponse<GoodsRebateSimpleInfo>
 * through its superclass, so the request can deserialize the nested data field.
 */
package com.galrarel.qianbao.im.logic.rebate;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.rebateorder.GoodsRebateSimpleInfo;

/* package */final class RebateResponseType extends TypeToken<QBDataResponse<GoodsRebateSimpleInfo>> {

    final RebateInfoLoader owner;

    RebateResponseType(RebateInfoLoader owner) {
        super();
        this.owner = owner;
    }
}
