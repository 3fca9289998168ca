/*
 * Gson type token for QBDataResponse<HistoryAssetsRecordsModel>, used by requestHistory so the
 * history response parses into that generic shape; the fragment reference is only stored.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.HistoryAssetsRecordsModel;

final class HistoryRecordsTypeToken extends TypeToken<QBDataResponse<HistoryAssetsRecordsModel>> {
    final AssetsRecordsFragment fragment;

    HistoryRecordsTypeToken(AssetsRecordsFragment assetsRecordsFragment) {
        this.fragment = assetsRecordsFragment;
    }
}
