/*
 * Type token naming QBDataResponse<RollAccountModel> as the parse target for transfer results;
 * being a subclass keeps that generic argument at runtime.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.RollAccountModel;

// Captures the generic response type for Gson.
final class RollAccountModelType extends TypeToken<QBDataResponse<RollAccountModel>> {
    final RollAccountActivity activity;

    RollAccountModelType(RollAccountActivity activity) {
        this.activity = activity;
    }
}
