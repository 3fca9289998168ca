/*
 * Receives the corrected keyword from spell check and stores it in the fragment's empty-result row
 * as the recommended keyword, then redraws that row.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class SpellCheckListener implements Response.Listener<QBDataResponse<String>> {

    final MicroBusinessGoodsFragment fragment;

    SpellCheckListener(MicroBusinessGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request<?> request, QBDataResponse<String> response) {
        if (response != null) {
            String keywork = response.getData();
            // A null keyword or missing empty result changes nothing. An empty string is still
            // stored, and the click listener ignores it.
            if (keywork != null && fragment.emptyResult != null) {
                fragment.emptyResult.setRecommandKeywords(keywork);
                // Only position 0 is redrawn, because SearchFirstPageListener places the
                // empty-result row first in the cleared list.
                fragment.adapter.notifyItemChanged(0);
            }
        }
    }
}
