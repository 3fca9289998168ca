/*
 * Type token naming QBDataResponse<WalletInfo> as the parse target; being a subclass keeps that
 * generic argument readable at runtime.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.WalletInfo;

// Captures the generic response type for Gson.
final class WalletInfoType extends TypeToken<QBDataResponse<WalletInfo>> {
    final WalletActivity activity;

    WalletInfoType(WalletActivity activity) {
        this.activity = activity;
    }
}
