/*
 * Gson type token that fixes the generic type QBDataResponse of a List of StuffNoticeItemInfo, so
 * notice item lists can be parsed at runtime.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffNoticeItemInfo;

import java.util.List;

final class StuffNoticeItemTypeToken extends TypeToken<QBDataResponse<List<StuffNoticeItemInfo>>> {
    final StuffActivity activity;

    StuffNoticeItemTypeToken(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }
}
