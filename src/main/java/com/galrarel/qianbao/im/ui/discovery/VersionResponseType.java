/*
 * Gson type token for QBDataResponse<String>, the shape the version request parses its reply into.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class VersionResponseType extends TypeToken<QBDataResponse<String>> {
    final DiscoveryManager owner;
    VersionResponseType(DiscoveryManager owner) {
        this.owner = owner;
    }
}
