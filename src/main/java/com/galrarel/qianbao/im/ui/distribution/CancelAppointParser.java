package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.google.gson.reflect.TypeToken;

/**
 * Cancelling an appointment answers only with the result code and message.
 */
final class CancelAppointParser extends TypeToken<QBDataModel> {

    final DistributionTaskDetailActivity activity;

    CancelAppointParser(DistributionTaskDetailActivity activity) {
        this.activity = activity;
    }
}
