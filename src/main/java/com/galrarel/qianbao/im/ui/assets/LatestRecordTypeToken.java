/*
 * Gson type token for the QBDataResponse<LatestMerchantRecordModel> shape, so the generic type
 * survives erasure when the latest-record response is parsed; the activity reference is only
 * stored.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.LatestMerchantRecordModel;

final class LatestRecordTypeToken extends TypeToken<QBDataResponse<LatestMerchantRecordModel>> {
    final MerchantAssetsActivity activity;

    LatestRecordTypeToken(MerchantAssetsActivity merchantAssetsActivity) {
        this.activity = merchantAssetsActivity;
    }
}
