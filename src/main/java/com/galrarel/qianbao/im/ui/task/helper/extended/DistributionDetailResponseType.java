/*
 * Gson type token describing a data response that wraps the distribution detail, so the reply to
 * initData's detail request is parsed with its generic type intact.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;

final class DistributionDetailResponseType extends
        TypeToken<QBDataResponse<DistributionDetailItem>> {
    final CustomDistributionFragment fragment;

    DistributionDetailResponseType(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }
}
