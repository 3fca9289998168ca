/*
 * Click handler shared by the agree buttons of status-901 and status-920 rows. It starts
 * RefundHelper's return-goods flow for the tagged item.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.goods.RefundHelper;

final class RefundAmountListener implements View.OnClickListener {
	final RefundListAdapter adapter;

	RefundAmountListener(RefundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		RefundListItem item = (RefundListItem) v.getTag();
		if (item != null) {
			String strRefundTotal = "";
			// Only status 920 sends the refund total, so a total of 1500 becomes "1500". A
			// status-901 row sends an empty string instead.
			if (item.getStatus() == 920) {
				strRefundTotal = item.getRefundTotalCount() + "";
			}
			new RefundHelper().startReturnGoods(adapter.activity, item.getRefundOrderId() + "", item.getBuyerId()
					+ "", item.getSellerId() + "", strRefundTotal, new RefundAmountCallback(this));
		}
	}
}
