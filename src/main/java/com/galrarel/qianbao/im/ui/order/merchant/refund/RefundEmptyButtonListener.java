/*
 * Handles the empty layout's button by putting the fragment's EmptyLayout in state 1 and reloading
 * the refund list with reset, so paging starts again from maxId 0.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class RefundEmptyButtonListener implements EmptyLayout.OnButtonClickListener {
	final RefundListFragment fragment;

	RefundEmptyButtonListener(RefundListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v, int state) {
		fragment.emptyLayout.setState(1);
		fragment.loadRefundList(true);
	}
}
