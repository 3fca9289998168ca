/*
 * Subclassing TypeToken keeps the generic type QBListResponse of DistributionAppointmentItem at
 * runtime, so Gson can parse the list response into it.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;

final class AppointListTypeToken extends TypeToken<QBListResponse<DistributionAppointmentItem>> {

    final AppointListFragment fragment;

    AppointListTypeToken(AppointListFragment fragment){
        this.fragment = fragment;
    }

}
