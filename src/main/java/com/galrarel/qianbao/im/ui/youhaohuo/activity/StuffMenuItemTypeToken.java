/*
 * Gson type token for a QBDataResponse that wraps a List of StuffMenuItemInfo. Subclassing
 * TypeToken keeps the full generic type available at runtime for parsing menu responses.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffMenuItemInfo;

import java.util.List;

final class StuffMenuItemTypeToken extends TypeToken<QBDataResponse<List<StuffMenuItemInfo>>> {
    final StuffActivity activity;

    StuffMenuItemTypeToken(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }
}
