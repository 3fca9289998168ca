/*
 * Subclassing TypeToken keeps the generic type QBDataResponse<MyAppointmentItem> available at
 * runtime, so Gson can parse the appointment list response into it.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.MyAppointmentItem;

final class AppointmentResponseType extends TypeToken<QBDataResponse<MyAppointmentItem>> {

    final MyAppointmentFragment fragment;

    AppointmentResponseType(MyAppointmentFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
