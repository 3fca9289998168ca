/*
 * Captures QBDataResponse<List<SearchShopInfo>> as a Gson type for BannerHeaderHolder, the same
 * type that LoadResponseListener casts its response to.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;

import java.util.List;

final class ShopListTypeToken extends TypeToken<QBDataResponse<List<SearchShopInfo>>> {
    final BannerHeaderHolder outer;

    ShopListTypeToken(BannerHeaderHolder _this) {
        this.outer = _this;
    }
}
