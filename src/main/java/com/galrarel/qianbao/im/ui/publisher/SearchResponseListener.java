/*
 * Fills the publisher search list from a Volley response and toggles the tips view and the empty
 * state.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.model.publisher.SearchPublisherList;

import java.util.ArrayList;

final class SearchResponseListener implements Response.Listener {
	final SearchPublisherActivity activity;
	final long userId;

	SearchResponseListener(SearchPublisherActivity activity, long userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onResponse(Request arg0, Object arg1) {
		SearchPublisherList list = (SearchPublisherList) arg1;
		activity.hideWaitingDialog();
		ArrayList<SearchPublihser> items = list.getData();
		// When userId is 0 the adapter is cleared first, so the response replaces the list. Any
		// other value appends the new items after the existing ones.
		if (userId == 0) {
			activity.searchAdapter.clear();
		}
		// Emptiness is then checked on the whole adapter, not on the response. An empty response
		// that arrives while earlier rows remain keeps the tips visible and sets no no-data state.
		activity.searchAdapter.addAll(items);
		//没有数据的展示
		if (activity.searchAdapter.isEmpty()) {
			activity.searchTipsView.setVisibility(View.INVISIBLE);
			activity.emptyView.setState(2, -1, R.string.common_no_data_str);
		} else {
			activity.searchTipsView.setVisibility(View.VISIBLE);
		}
	}
}
