/*
 * Gives Gson the full generic type QBDataResponse<HomePagePopAd>, so a response is parsed with its
 * HomePagePopAd payload. The owner field holds the HomepageCache passed in.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;

//class -- 首页弹窗广告
final class PopAdTypeToken
        extends TypeToken<QBDataResponse<HomePagePopAd>> {

    final HomepageCache owner;

    PopAdTypeToken(HomepageCache owner) {
        super();
        this.owner = owner;
    }

}
