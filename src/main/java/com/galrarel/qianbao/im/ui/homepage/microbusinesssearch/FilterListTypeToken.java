/*
 * Subclassing TypeToken keeps QBListResponse<SearchFilterItem> available as a runtime type for
 * Gson. The instance also holds the GoodsScreeningFragment it was made for.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchFilterItem;

final class FilterListTypeToken extends TypeToken<QBListResponse<SearchFilterItem>> {

    final GoodsScreeningFragment callback;

    FilterListTypeToken(GoodsScreeningFragment callback) {
        this.callback = callback;
    }
}
