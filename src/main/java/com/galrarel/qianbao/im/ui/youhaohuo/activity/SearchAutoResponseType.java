/*
 * Gson TypeToken that captures QBDataResponse<List<SearchAutoInfo>>, the generic type
 * SearchAutoResponseListener receives, which a class literal cannot express after erasure.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchAutoInfo;

import java.util.List;

final class SearchAutoResponseType extends TypeToken<QBDataResponse<List<SearchAutoInfo>>> {
    final SearchActivity activity;
    SearchAutoResponseType(SearchActivity activity) {
        this.activity = activity;
    }
}
