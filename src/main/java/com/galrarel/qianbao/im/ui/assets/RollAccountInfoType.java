/*
 * Type token naming QBDataResponse<PersonalAccountBalance> as the parse target; being a subclass
 * keeps the generic argument readable at runtime.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.PersonalAccountBalance;

// Captures the generic response type for Gson.
final class RollAccountInfoType extends TypeToken<QBDataResponse<PersonalAccountBalance>> {
    final RollAccountActivity activity;

    RollAccountInfoType(RollAccountActivity activity) {
        this.activity = activity;
    }
}
