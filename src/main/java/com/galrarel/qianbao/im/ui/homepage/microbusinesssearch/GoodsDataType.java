/*
 * Gson TypeToken that captures QBDataResponse<SearGoodsData>, so a goods search response parses
 * with its generic type intact; the activity field is only stored.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearGoodsData;

final class GoodsDataType extends TypeToken<QBDataResponse<SearGoodsData>> {

    final GoodsSearchImageActivity activity;

    GoodsDataType(GoodsSearchImageActivity activity) {
        this.activity = activity;
    }
}
