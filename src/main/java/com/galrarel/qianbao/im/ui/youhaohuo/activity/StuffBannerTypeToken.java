/*
 * Gson type token that captures QBDataResponse of a List of StuffModeluBannersInfo. This lets a
 * banner response be deserialised into that generic type despite Java type erasure.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluBannersInfo;

import java.util.List;

final class StuffBannerTypeToken extends TypeToken<QBDataResponse<List<StuffModeluBannersInfo>>> {
    final StuffActivity activity;

    StuffBannerTypeToken(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }
}
