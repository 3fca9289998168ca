/*
 * Gson type token for QBDataResponse<HomepageBanner>, used by HomepageBannerGenerator so the
 * wrapped banner keeps its generic type when parsed.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomepageBanner;

final class HomepageBannerType extends TypeToken<QBDataResponse<HomepageBanner>> {
    final HomepageBannerGenerator generator;

    HomepageBannerType(HomepageBannerGenerator generator) {
        this.generator = generator;
    }
}
