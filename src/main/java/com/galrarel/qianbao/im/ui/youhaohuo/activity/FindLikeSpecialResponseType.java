/*
 * A Gson type token that keeps the full generic type QBDataResponse<SearchRecommandSpecialInfo>
 * for parsing the special-shop reply. The activity is only stored.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandSpecialInfo;

final class FindLikeSpecialResponseType extends TypeToken<QBDataResponse<SearchRecommandSpecialInfo>> {

    final FindLikeActivity activity;

    FindLikeSpecialResponseType(FindLikeActivity findLikeActivity) {
        activity = findLikeActivity;
    }
}
