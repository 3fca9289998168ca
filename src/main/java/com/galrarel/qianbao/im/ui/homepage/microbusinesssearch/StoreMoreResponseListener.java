/*
 * Appends a further page of store results to the list and decides whether paging continues, using
 * the same 10-row rule as the first page.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreData;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreItem;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class StoreMoreResponseListener implements com.android.volley.Response.Listener {
	StoreMoreResponseListener(SearchKeywordAware searchKeywordAware) {
		owner = searchKeywordAware;
	}

	final SearchKeywordAware owner;
	@Override public final void onResponse(Request r, Object o) {
		QBDataResponse result = (QBDataResponse) o;
		owner.refreshView.onRefreshComplete();

		if (result != null && result.getData() != null) {
			SearStoreData data = (SearStoreData) result.getData();
			List<SearStoreItem> results = data.getResults();
			// A missing list returns without changing pageNo or the pull mode, so the next pull up
			// asks for the same page again.
			if (results == null) {
				return;
			} else {
				owner.resultItems.addAll(results);
				owner.resultAdapter.notifyDataSetChanged();
				int resultSize = results.size();
				// For example, a page of 4 rows disables pulling, while a page of 10 raises pageNo
				// from 2 to 3.
				if (resultSize < 10) {
					owner.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {
					owner.pageNo ++;
					owner.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				}
			}
		}
	}
}
