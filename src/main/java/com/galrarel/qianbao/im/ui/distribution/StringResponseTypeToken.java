/*
 * Gson type token for a QBDataResponse whose data is a String. It keeps the generic argument
 * available when the response is parsed.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class StringResponseTypeToken extends TypeToken<QBDataResponse<String>> {
    final DistributionTaskDetailActivity activity;
    StringResponseTypeToken(DistributionTaskDetailActivity activity) {
        this.activity = activity;
    }
}
