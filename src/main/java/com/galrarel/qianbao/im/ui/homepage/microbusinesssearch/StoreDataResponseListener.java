/*
 * Handles the first page of a store search. A missing body and an empty result list both show a
 * single EmptyResult row, request a spell-check suggestion and disable pulling; otherwise the rows
 * are shown with the first one expanded, and paging is set up for more.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.EmptyResult;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreData;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;

final class StoreDataResponseListener implements com.android.volley.Response.Listener {

	StoreDataResponseListener(SearchKeywordAware searchKeywordAware) {
		owner = searchKeywordAware;
	}

	final SearchKeywordAware owner;

	@Override
	public final void onResponse(Request r, Object o) {
		QBDataResponse result = (QBDataResponse) o;
		// The refresh ends before either branch runs, so the loading state clears even when the
		// result is empty.
		owner.refreshView.onRefreshComplete();

		if (result == null || result.getData() == null) {
			owner.emptyResult = new EmptyResult(owner.keyword);
			owner.resultItems.add(owner.emptyResult);
			owner.resultAdapter.notifyDataSetChanged();
			HashMap<String, String> spellCheckParams = new HashMap<String, String>();
			if (owner.keyword != null) {
				spellCheckParams.put("keyWord", owner.keyword);
			}
			spellCheckParams.put("type", "2");
			// No error listener is given, so a failed spell check leaves the empty row without a
			// suggestion.
			owner.getDataFromServer(
					1, ServerUrl.URL_SEAR_SPELL_CHECK, spellCheckParams,
					new SpellCheckTypeToken(owner),
					new SpellCheckResponseListener(owner), null
					);
			// Pulling is disabled because an empty search has nothing more to load.
			owner.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			SearStoreData data = (SearStoreData) result.getData();
			List<SearStoreItem> results = data.getResults();
			// Clearing here replaces any earlier rows, so a repeated pull down doesn't stack
			// pages.
			owner.resultItems.clear();
			if (results == null || results.isEmpty()) {
				owner.emptyResult = new EmptyResult(owner.keyword);
				owner.resultItems.add(owner.emptyResult);
				owner.resultAdapter.notifyDataSetChanged();
				HashMap<String, String> spellCheckParams = new HashMap<String, String>();
				if (owner.keyword != null) {
					spellCheckParams.put("keyWord", owner.keyword);
				}
				spellCheckParams.put("type", "2");
				owner.getDataFromServer(
						1, ServerUrl.URL_SEAR_SPELL_CHECK, spellCheckParams,
								new SpellCheckTypeToken(owner),
								new SpellCheckResponseListener(owner), null
				);
				owner.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
			} else {
				SearStoreItem storeItem = results.get(0);
				storeItem.toggleExpand();
				owner.resultItems.addAll(results);
				owner.resultAdapter.notifyDataSetChanged();
				int resultSize = results.size();
				// A short page ends paging and a full page raises pageNo. For example, 10 rows
				// from page 1 set pageNo to 2 and allow pulling from the end, while 7 rows disable
				// pulling.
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
