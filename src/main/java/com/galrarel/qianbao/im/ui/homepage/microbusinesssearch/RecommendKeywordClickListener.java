/*
 * Handles taps on result rows: it takes the recommended keyword stored on the empty-result entry
 * and passes it to the listener set by setResultListener.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RecommendKeywordClickListener implements View.OnClickListener {

	RecommendKeywordClickListener(SearchKeywordAware searchKeywordAware) {
		owner = searchKeywordAware;
	}
    final SearchKeywordAware owner;

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.resultListener != null && owner.emptyResult != null) {
            String recommandKeywords = owner.emptyResult.getRecommandKeywords();
            // Nothing is passed on until a recommendation has been stored.
            if (!TextUtils.isEmpty(recommandKeywords)) {
                owner.resultListener.onResult(recommandKeywords);
            }
        }
    }
}
