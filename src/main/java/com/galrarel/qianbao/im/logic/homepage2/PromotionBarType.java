/*
 * Gson type token for QBDataResponse<PromotionBarCollection>, used by PromotionBarGenerator so the
 * wrapped collection keeps its generic type.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBarCollection;

final class PromotionBarType extends TypeToken<QBDataResponse<PromotionBarCollection>> {
    final PromotionBarGenerator generator;

    PromotionBarType(PromotionBarGenerator generator) {
        this.generator = generator;
    }
}
