/*
 * Click handler for the confirm-receipt button. It takes the row's RefundListItem from the view
 * tag and starts RefundHelper's receipt confirmation.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.goods.RefundHelper;

final class ConfirmReceiptListener implements View.OnClickListener {
	final RefundListAdapter adapter;

	ConfirmReceiptListener(RefundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		RefundListItem item = (RefundListItem) v.getTag();
		if (item != null) {
			// Unlike the agree-refund path, this call also sends the original order id, ahead of
			// the buyer, seller and refund order ids. Every number is turned into text with
			// String.valueOf.
			new RefundHelper().startReceiveConfirm(adapter.activity, String.valueOf(item.getOrderId()), String
					.valueOf(item.getBuyerId()), String.valueOf(item.getSellerId()), String.valueOf(item
					.getRefundOrderId()), String.valueOf(item.getRefundTotalCount()), new ConfirmReceiptCallback(this));
		}
	}
}
