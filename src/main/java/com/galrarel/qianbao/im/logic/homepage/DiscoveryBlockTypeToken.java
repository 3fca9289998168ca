/*
 * Gives Gson the full generic type QBDataResponse<DiscoveryBlock>, so a response is parsed
 * together with its DiscoveryBlock payload. The owner field holds the HomepageCache passed in.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.discovery.DiscoveryBlock;

final class DiscoveryBlockTypeToken
        extends TypeToken<QBDataResponse<DiscoveryBlock>> {

    final HomepageCache owner;

    DiscoveryBlockTypeToken(HomepageCache owner) {
        super();
        this.owner = owner;
    }

}
