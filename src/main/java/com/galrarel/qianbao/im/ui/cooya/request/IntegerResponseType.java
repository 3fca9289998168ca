/*
 * TypeToken subclass that gives grabDrop the parsed type QBDataResponse<Integer>; owner holds the
 * CooyaRequests that created it.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class IntegerResponseType extends TypeToken<QBDataResponse<Integer>>
{
    final CooyaRequests owner;

    IntegerResponseType(CooyaRequests cooyaRequests) {
        owner = cooyaRequests;
    }
}
