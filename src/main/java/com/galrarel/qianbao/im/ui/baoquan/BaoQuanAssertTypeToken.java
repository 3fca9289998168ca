/*
 * Carries the full generic type of a response that wraps asset data, so the JSON parser can
 * rebuild it; the activity is only stored.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanAssert;

final class BaoQuanAssertTypeToken extends TypeToken<QBDataResponse<BaoQuanAssert>>
{
    final BaoQuanActivity activity;

    BaoQuanAssertTypeToken(BaoQuanActivity activity)
    {
        this.activity = activity;
    }
}
