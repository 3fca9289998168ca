/*
 * Carries the full generic type of a response that wraps a list result, so the JSON parser can
 * rebuild it; the fragment is only stored.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanResult;

final class BaoQuanListTypeToken extends TypeToken<QBDataResponse<BaoQuanResult>>
{
    final BaoQuanListFragment fragment;

    BaoQuanListTypeToken(BaoQuanListFragment fragment)
    {
        this.fragment = fragment;
    }
}
