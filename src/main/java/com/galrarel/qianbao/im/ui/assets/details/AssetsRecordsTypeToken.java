/*
 * Gson type token for the QBDataResponse<AssetsRecordsResult> shape that requestDetail passes to
 * getDataFromServer, keeping the generic type at runtime; the fragment reference is only stored.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.AssetsRecordsResult;

final class AssetsRecordsTypeToken extends TypeToken<QBDataResponse<AssetsRecordsResult>> {
    final AssetsRecordsFragment fragment;

    AssetsRecordsTypeToken(AssetsRecordsFragment assetsRecordsFragment) {
        this.fragment = assetsRecordsFragment;
    }
}
