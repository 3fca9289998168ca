/*
 * TypeToken subclass that gives loadScreenInfo the parsed type QBDataResponse<String>; owner holds
 * the CooyaRequests that created it.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class StringResponseType extends TypeToken<QBDataResponse<String>>
{
    final CooyaRequests owner;

    StringResponseType(CooyaRequests cooyaRequests) {
        owner = cooyaRequests;
    }
}
