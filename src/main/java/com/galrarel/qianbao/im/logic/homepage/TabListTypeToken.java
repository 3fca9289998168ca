/*
 * Gives Gson the full generic type QBDataResponse<TabListBlock>, so a response is parsed with its
 * TabListBlock payload. The owner field holds the HomepageCache passed in.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.TabListBlock;

final class TabListTypeToken
        extends TypeToken<QBDataResponse<TabListBlock>> {

    final HomepageCache owner;

    TabListTypeToken(HomepageCache owner) {
        super();
        this.owner = owner;
    }

}
