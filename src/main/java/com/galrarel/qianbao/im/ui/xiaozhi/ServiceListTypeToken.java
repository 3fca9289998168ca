/*
 * Gson TypeToken subclass whose generic supertype lets Gson deserialize the service-list reply as
 * a QBDataResponse of a List of ServiceInfo.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.ash.ServiceInfo;

import java.util.List;

final class ServiceListTypeToken extends TypeToken<QBDataResponse<List<ServiceInfo>>> {
    final AshServiceActivity activity;

    ServiceListTypeToken(AshServiceActivity activity) {
        this.activity = activity;
    }
}
