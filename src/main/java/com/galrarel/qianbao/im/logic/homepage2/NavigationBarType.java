/*
 * Gson type token for QBDataResponse<NavigationBar>, which NavigationBarGenerator uses to decode
 * the wrapped bar with its generic type kept.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.NavigationBar;

final class NavigationBarType extends TypeToken<QBDataResponse<NavigationBar>> {
    final NavigationBarGenerator generator;

    NavigationBarType(NavigationBarGenerator generator) {
        this.generator = generator;
    }
}
