/*
 * Subclasses Gson's TypeToken so that the generic type QBDataResponse<List<SearchShopInfo>>
 * survives erasure; SearchFragment.loadData passes it so search results are parsed into that type.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;

import java.util.List;

final class SearchTypeToken extends TypeToken<QBDataResponse<List<SearchShopInfo>>> {
    final SearchFragment outer;

    SearchTypeToken(SearchFragment _this) {
        this.outer = _this;
    }
}
