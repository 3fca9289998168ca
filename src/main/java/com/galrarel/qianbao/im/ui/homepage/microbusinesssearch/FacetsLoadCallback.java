/*
 * Gson type token that carries the full generic type QBListResponse<SearchClassifyItem>, so a
 * response can be parsed into a typed list of classify items; it also holds the screening fragment
 * it was built for.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;

final class FacetsLoadCallback extends TypeToken<QBListResponse<SearchClassifyItem>> {

    FacetsLoadCallback(GoodsScreeningFragment goodsScreeningFragment) {
    	owner = goodsScreeningFragment;
    }

    final GoodsScreeningFragment owner;
}
