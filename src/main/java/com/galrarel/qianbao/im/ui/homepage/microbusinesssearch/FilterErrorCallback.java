/*
 * Success listener for the filter-facet request of GoodsScreeningFragment: a null response or an
 * empty list hides the filter section, otherwise the fragment's filter items are replaced and
 * drawn as tags.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBListResponse;

import java.util.ArrayList;

final class FilterErrorCallback implements com.android.volley.Response.Listener {

	FilterErrorCallback(GoodsScreeningFragment goodsScreeningFragment) {
		owner = goodsScreeningFragment;
	}

	final GoodsScreeningFragment owner;

	@Override
	public final void onResponse(Request r, Object o) {
		QBListResponse result = (QBListResponse) o;
		if (result == null || result.getData() == null || result.getData().isEmpty()) {
			owner.filterDescView.setVisibility(View.GONE);
			owner.filterTagView.setVisibility(View.GONE);
		} else {
			if (owner.filterItems == null) {
				owner.filterItems = new ArrayList<>();
			}
			// Created here so that TagClickListener can add selections without a null check.
			if (owner.selectedFilters == null) {
				owner.selectedFilters = new ArrayList<>();
			}
			// Clearing before addAll replaces the old items, so a repeated response doesn't
			// duplicate tags.
			owner.filterItems.clear();
			owner.filterItems.addAll(result.getData());
			owner.showFilterTags(owner.filterItems);
		}
	}
}
