/*
 * Gson type token for QBDataResponse<HomeTabPageBanner>, letting HomeTabPageBannerGenerator decode
 * the wrapped banner with its generic parameter intact.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomeTabPageBanner;

final class HomeTabPageBannerType extends TypeToken<QBDataResponse<HomeTabPageBanner>> {
    final HomeTabPageBannerGenerator generator;

    HomeTabPageBannerType(HomeTabPageBannerGenerator generator) {
        this.generator = generator;
    }
}
