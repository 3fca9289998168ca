/*
 * Gson TypeToken that captures the full generic type QBDataResponse<DistributionAccountModel>, so
 * the account response can be parsed with its type argument kept. The fragment field is only
 * assigned in the constructor.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionAccountModel;

final class AccountResponseType extends TypeToken<QBDataResponse<DistributionAccountModel>> {
    final DistributionAccountFragment fragment;
    AccountResponseType(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }
}
