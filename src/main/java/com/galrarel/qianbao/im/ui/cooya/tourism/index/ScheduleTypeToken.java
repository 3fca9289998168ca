/*
 * Gson type token giving QBListResponse<TourismDateModel> as the schedule response type that
 * ScheduleListener casts to.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.TourismDateModel;

final class ScheduleTypeToken extends TypeToken<QBListResponse<TourismDateModel>> {
    final TourismIndexApi api;

    ScheduleTypeToken(TourismIndexApi api) {
        this.api = api;
    }
}
