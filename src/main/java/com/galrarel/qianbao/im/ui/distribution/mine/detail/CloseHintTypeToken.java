/*
 * Captures the generic type QBDataResponse<DistributionCloseHint> so Gson can parse it at runtime
 * despite type erasure; the constructor argument is not kept.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCloseHint;

final class CloseHintTypeToken extends TypeToken<QBDataResponse<DistributionCloseHint>> {

    CloseHintTypeToken(MyDistributionDetailActivity activity1) {
        super();
    }
}
