/*
 * Gson type token for QBDataResponse of a List of MineMessageInfo. It lets the parser build the
 * nested generic type that type erasure would otherwise hide.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.MineMessageInfo;

import java.util.List;

final class StuffMineMessageTypeToken extends TypeToken<QBDataResponse<List<MineMessageInfo>>> {
    final StuffActivity activity;

    StuffMineMessageTypeToken(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }
}
