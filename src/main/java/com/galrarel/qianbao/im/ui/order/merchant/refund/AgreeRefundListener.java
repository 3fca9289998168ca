/*
 * Click handler for a refund row's agree-refund button. It reads the row's RefundListItem from the
 * view tag and starts RefundHelper's refund flow with an AgreeRefundCallback.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.goods.RefundHelper;

final class AgreeRefundListener implements View.OnClickListener {
	final RefundListAdapter adapter;

	AgreeRefundListener(RefundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		RefundListItem item = (RefundListItem) v.getTag();
		if (item != null) {
			// The refund order id, buyer id, seller id and refund total all go to RefundHelper as
			// strings. A view with no item tag does nothing.
			new RefundHelper().startRefund(adapter.activity, String.valueOf(item.getRefundOrderId()), item
					.getBuyerId()
					+ "", item.getSellerId() + "", String.valueOf(item.getRefundTotalCount()),
					new AgreeRefundCallback(this));
		}
	}
}
