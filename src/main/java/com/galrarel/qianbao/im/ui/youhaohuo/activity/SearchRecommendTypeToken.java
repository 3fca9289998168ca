/*
 * Gson type token that captures the generic type QBDataResponse of a List of SearchRecommandInfo.
 * Without it, type erasure would stop a response body from being parsed into that nested type.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;

import java.util.List;

final class SearchRecommendTypeToken extends TypeToken<QBDataResponse<List<SearchRecommandInfo>>> {
    final StuffActivity activity;

    SearchRecommendTypeToken(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }
}
