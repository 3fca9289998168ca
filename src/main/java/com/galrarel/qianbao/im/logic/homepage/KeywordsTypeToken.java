/*
 * Gives Gson the full generic type QBDataResponse<Keywords>, so a response is parsed with its
 * Keywords payload. The owner field holds the HomepageCache passed in.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;

//class -- 搜索推荐关键字
final class KeywordsTypeToken
        extends TypeToken<QBDataResponse<Keywords>> {

    final HomepageCache owner;

    KeywordsTypeToken(HomepageCache owner) {
        super();
        this.owner = owner;
    }

}
