/*
 * Gson type token for a QBDataResponse wrapping DistributionTaskRecorder. It captures the full
 * generic type, which a plain Class object cannot carry for parsing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskRecorder;

final class RecorderResponseTypeToken extends
    TypeToken<QBDataResponse<DistributionTaskRecorder>> {
    final DistributionTaskRecorderActivity activity;
    RecorderResponseTypeToken(DistributionTaskRecorderActivity activity) {
        this.activity = activity;
    }
}
