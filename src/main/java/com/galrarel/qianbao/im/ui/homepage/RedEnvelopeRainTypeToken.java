/*
 * Captures the full generic type of the rain rule reply so the JSON request can parse it into a
 * typed response; the fragment is only stored.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.RedEnvelopeRainInfo;

final class RedEnvelopeRainTypeToken extends TypeToken<QBDataResponse<RedEnvelopeRainInfo>> {

    final HomepageFragment fragment;

    RedEnvelopeRainTypeToken(HomepageFragment theFragment) {
        fragment = theFragment;
    }

}
