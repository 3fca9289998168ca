/*
 * Gson TypeToken subclass that keeps QBListResponse<AreaModel> available at runtime for loadArea;
 * owner only holds the CooyaRequests that created it.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.AreaModel;

final class AreaListType extends TypeToken<QBListResponse<AreaModel>>
{
    final CooyaRequests owner;

    AreaListType(CooyaRequests cooyaRequests)
    {
        owner = cooyaRequests;
    }
}
