/*
 * Carries the full generic type of a response that wraps a history page, so the JSON parser can
 * rebuild it; the fragment is only stored.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.BaoQuanHistoryModel;

final class BaoQuanHistoryTypeToken extends TypeToken<QBDataResponse<BaoQuanHistoryModel>>
{
    final BaoQuanListFragment fragment;

    BaoQuanHistoryTypeToken(BaoQuanListFragment fragment)
    {
        this.fragment = fragment;
    }
}
