/*
 * Click handler for the dispatch button that the adapter shows on status-210 rows. It opens
 * SellerDispatchActivity for the tagged item.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.order.OrderActionDialogs;
import com.galrarel.qianbao.im.ui.order.SellerDispatchActivity;

final class DispatchOrderListener implements View.OnClickListener {
	final RefundListAdapter adapter;

	DispatchOrderListener(RefundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		RefundListItem item = (RefundListItem) v.getTag();
		if (item != null) {
			new OrderActionDialogs();
			// The refund order id, not the order id, is passed here, with the buyer id after it. A
			// view without an item tag does nothing.
			SellerDispatchActivity.launchByIds(adapter.activity, 0, String.valueOf(item.getRefundOrderId()), String
					.valueOf(item.getBuyerId()));
		}
	}
}
