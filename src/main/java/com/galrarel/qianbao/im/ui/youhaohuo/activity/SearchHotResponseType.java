/*
 * Gson TypeToken that captures QBDataResponse<List<SearchHotInfo>>, the generic type
 * SearchHotResponseListener receives, which a class literal cannot express after erasure.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchHotInfo;

import java.util.List;

final class SearchHotResponseType extends TypeToken<QBDataResponse<List<SearchHotInfo>>> {

    final SearchActivity activity;

    SearchHotResponseType(SearchActivity activity) {
        this.activity = activity;
    }

}
