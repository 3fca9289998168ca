/*
 * Gives Gson the full generic type QBDataResponse<MeStandInfo>, so a response is parsed with its
 * MeStandInfo payload. The owner field holds the HomepageCache passed in.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.me.MeStandInfo;

//class -- 我的 主体信息
final class MeStandInfoTypeToken
        extends TypeToken<QBDataResponse<MeStandInfo>> {

    final HomepageCache owner;

    MeStandInfoTypeToken(HomepageCache owner) {
        super();
        this.owner = owner;
    }

}
