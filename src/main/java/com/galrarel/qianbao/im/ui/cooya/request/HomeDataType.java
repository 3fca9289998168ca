/*
 * TypeToken subclass that keeps QBDataResponse<HomeData> as the runtime type loadTop4 passes to
 * getDataFromServer; owner just holds the CooyaRequests that created it.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.HomeData;

final class HomeDataType extends TypeToken<QBDataResponse<HomeData>>
{
    final CooyaRequests owner;

    HomeDataType(CooyaRequests cooyaRequests) {
        owner = cooyaRequests;
    }
}
