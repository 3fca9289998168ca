/*
 * Receives the spell-check suggestion for an empty search, stores it on the current EmptyResult
 * and redraws the first row, where the empty-result entry is expected.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class SpellCheckResponseListener implements com.android.volley.Response.Listener {

	final SearchKeywordAware owner;
	SpellCheckResponseListener(SearchKeywordAware searchKeywordAware) {
		this.owner = searchKeywordAware;
	}

	@Override
	public final void onResponse(Request r, Object o) {
		QBDataResponse result = (QBDataResponse) o;
		if (result != null) {
			String recommand = (String) result.getData();
			// A null suggestion leaves the row unchanged.
			if (recommand != null && owner.emptyResult != null) {
				owner.emptyResult.setRecommandKeywords(recommand);
				owner.resultAdapter.notifyItemChanged(0);
			}
		}
	}
}
