/*
 * Gson TypeToken for QBDataResponse<DistributionHallInfo>, so the parser keeps the nested type
 * argument that erasure would otherwise lose.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionHallInfo;

final class HallInfoType extends TypeToken<QBDataResponse<DistributionHallInfo>> {

    final DistributionSearchResultActivity activity;

    HallInfoType(DistributionSearchResultActivity searchResultActivity) {

        super();
        activity = searchResultActivity;
    }
}
