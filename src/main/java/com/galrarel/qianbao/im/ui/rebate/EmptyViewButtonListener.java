/*
 * Both empty-view buttons, load failure and no data, resend the order request with the fragment's
 * current maxId, so a failed first page is retried from -1.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyViewButtonListener implements EmptyViewLayout.ButtonClickListener {
	final RebateOrderFragment fragment;

	EmptyViewButtonListener(RebateOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void loadFailClickListener(View v) {
		fragment.requestOrders();
	}

	@Override
	public final void noDataClickListener(View v) {
		fragment.requestOrders();
	}
}
