/*
 * Gson type token for the cached launch advert text, the same QBDataResponse<LaunchAdvertInfo>
 * shape the network request uses.
 */
package com.galrarel.qianbao.im.logic.launchadvert;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.ads.LaunchAdvertInfo;

final class LaunchAdvertCacheType extends TypeToken<QBDataResponse<LaunchAdvertInfo>> {
    LaunchAdvertCacheType() {
    }
}
