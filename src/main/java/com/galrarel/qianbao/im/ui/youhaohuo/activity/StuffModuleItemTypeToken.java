/*
 * Gson type token for a QBDataResponse that holds a List of StuffModuleItemInfo, so module
 * responses parse into that exact nested generic type.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;

import java.util.List;

final class StuffModuleItemTypeToken extends TypeToken<QBDataResponse<List<StuffModuleItemInfo>>> {
    final StuffActivity activity;

    StuffModuleItemTypeToken(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }
}
