/*
 * Type token naming QBDataResponse<PersonalAssetsInfo> as the parse target; being a subclass keeps
 * that generic argument available at runtime.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.PersonalAssetsInfo;

// Captures the generic response type for Gson.
final class PersonalAssetsInfoType extends TypeToken<QBDataResponse<PersonalAssetsInfo>> {
    final PersonalAssetsActivity activity;

    PersonalAssetsInfoType(PersonalAssetsActivity activity) {
        this.activity = activity;
    }
}
