package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;

import java.util.List;

/**
 * Gson TypeToken that captures QBDataResponse<List<SearchRecommandInfo>>, the type
 * SearchResultResponseListener receives, which a class literal cannot express after erasure.
 */
final class SearchRecommandResponseType extends TypeToken<QBDataResponse<List<SearchRecommandInfo>>> {
    final SearchActivity activity;
    SearchRecommandResponseType(SearchActivity activity) {
        this.activity = activity;
    }
}
