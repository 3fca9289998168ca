/*
 * Click handler for the refuse buttons on status-901 and status-920 rows. It opens
 * RefuseRefundActivity for the tagged item.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.order.RefuseRefundActivity;

final class RefuseRefundListener implements View.OnClickListener {
	final RefundListAdapter adapter;

	RefuseRefundListener(RefundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		RefundListItem item = (RefundListItem) v.getTag();
		if (item != null) {
			// The activity receives the refund order, seller and buyer ids, then the item's
			// status; the call is the same for either status.
			RefuseRefundActivity.launch(adapter.activity, 999, String.valueOf(item.getRefundOrderId()), String
					.valueOf(item.getSellerId()), String.valueOf(item.getBuyerId()), item.getStatus());
		}
	}
}
