/*
 * Gson TypeToken subclass that keeps the generic type QBListResponse<ActivityModel> available at
 * runtime for loadActivities; owner only holds the CooyaRequests that created it.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.ActivityModel;

final class ActivityListType extends TypeToken<QBListResponse<ActivityModel>>
{
    final CooyaRequests owner;

    ActivityListType(CooyaRequests cooyaRequests)
    {
        owner = cooyaRequests;
    }
}
