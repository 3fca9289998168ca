package com.galrarel.qianbao.im.ui.homepage;

import android.support.v7.widget.GridLayoutManager;

final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final HomeTabChildFragment fragment;

	HomeSpanSizeLookup(HomeTabChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getSpanSize(int position) {
		// Items of view type 13 take half of the 4-column row; all others take the full row.
		int viewType = fragment.adapter.getItemViewType(position);
		// items of view type 13 take half of the 4-column row
		return viewType == 13 ? 2 : 4;
	}
}
