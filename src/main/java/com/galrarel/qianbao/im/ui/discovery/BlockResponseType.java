/*
 * Gson type token that carries the full generic type QBDataResponse<DiscoveryBlock>, so the block
 * request can parse its body into that shape.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.discovery.DiscoveryBlock;

final class BlockResponseType extends TypeToken<QBDataResponse<DiscoveryBlock>> {
    final DiscoveryManager owner;

    BlockResponseType(DiscoveryManager owner) {
        this.owner = owner;
    }
}
