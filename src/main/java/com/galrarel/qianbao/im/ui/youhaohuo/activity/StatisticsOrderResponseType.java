/*
 * A Gson type token that keeps the full generic type QBDataResponse<String> for parsing the order
 * report reply. The callback is only stored.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class StatisticsOrderResponseType extends TypeToken<QBDataResponse<String>> {

    final StatisticsOrderLoadCallback callback;

    StatisticsOrderResponseType(StatisticsOrderLoadCallback loadCallback) {
        callback = loadCallback;
    }
}
