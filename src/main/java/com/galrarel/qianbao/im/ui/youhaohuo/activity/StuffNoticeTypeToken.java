/*
 * Gson type token for a QBDataResponse whose data is a single StuffNoticeInfo, not a list. This
 * matches the cast in the notice response handler.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffNoticeInfo;

final class StuffNoticeTypeToken extends TypeToken<QBDataResponse<StuffNoticeInfo>> {
    final StuffActivity activity;

    StuffNoticeTypeToken(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }
}
