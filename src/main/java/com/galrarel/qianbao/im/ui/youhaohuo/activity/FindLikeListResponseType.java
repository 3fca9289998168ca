/*
 * A Gson type token that keeps the full generic type QBDataResponse<List<SearchRecommandInfo>>, so
 * the list reply can be parsed with its element type. The activity is only stored.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;

import java.util.List;

final class FindLikeListResponseType extends TypeToken<QBDataResponse<List<SearchRecommandInfo>>> {

    final FindLikeActivity activity;

    FindLikeListResponseType(FindLikeActivity findLikeActivity) {
        activity = findLikeActivity;
    }
}
