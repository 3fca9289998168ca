/*
 * Gives Gson the full generic type QBDataResponse<MeAdBannerInfo>, so a response is parsed with
 * its MeAdBannerInfo payload. The owner field holds the HomepageCache passed in.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.me.MeAdBannerInfo;

//class -- 我的 广告条
final class MeAdBannerTypeToken
        extends TypeToken<QBDataResponse<MeAdBannerInfo>> {

    final HomepageCache owner;

    MeAdBannerTypeToken(HomepageCache owner) {
        super();
        this.owner = owner;
    }

}
