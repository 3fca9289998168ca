/*
 * Gson TypeToken that captures QBDataResponse<String>, matching the String cast in
 * ResponseSplitListener. The fragment field is only stored.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class StringResponseType extends TypeToken<QBDataResponse<String>> {
    final DistributionAccountFragment fragment;
    StringResponseType(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }
}
