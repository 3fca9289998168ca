/*
 * Gson type token that captures QBDataResponse<LaunchAdvertInfo> for the launch advert request.
 * The cache reader uses an equal token, so both parse the same shape.
 */
package com.galrarel.qianbao.im.logic.launchadvert;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.ads.LaunchAdvertInfo;

final class LaunchAdvertResponseType extends TypeToken<QBDataResponse<LaunchAdvertInfo>> {
    final LaunchAdvertManager manager;

    LaunchAdvertResponseType(LaunchAdvertManager launchAdvertManager) {
        this.manager = launchAdvertManager;
    }
}
