/*
 * Runs when the empty-result row is clicked and passes the recommended keyword to the fragment's
 * keyword callback, so the host can search with that keyword.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.text.TextUtils;
import android.view.View;

final class RecommandKeywordClickListener implements View.OnClickListener {

    final MicroBusinessGoodsFragment fragment;

    RecommandKeywordClickListener(MicroBusinessGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing without a callback, without an empty result, or when spell check has not
        // yet supplied a nonempty keyword.
        if (fragment.keywordCallback != null && fragment.emptyResult != null) {
            String keyword = fragment.emptyResult.getRecommandKeywords();
            if (!TextUtils.isEmpty(keyword)) {
                fragment.keywordCallback.onResult(keyword);
            }
        }
    }

}
