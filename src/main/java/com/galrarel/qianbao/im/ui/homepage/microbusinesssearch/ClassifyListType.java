/*
 * Gson TypeToken that captures QBListResponse<SearchClassifyItem>, so a classify-list response
 * parses with its generic type intact; the activity field is only stored.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;

final class ClassifyListType extends TypeToken<QBListResponse<SearchClassifyItem>> {

    final GoodsSearchImageActivity activity;

    ClassifyListType(GoodsSearchImageActivity activity) {
        this.activity = activity;
    }
}
