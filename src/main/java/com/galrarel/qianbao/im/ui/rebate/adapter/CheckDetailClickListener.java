/*
 * Click handler for the check-detail row: it keeps one order id and the adapter, and on click
 * inserts the id into the order detail web address and opens that page in the HTML detail activity
 * through the adapter's context.
 */
package com.galrarel.qianbao.im.ui.rebate.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.rebate.RebateOrderDetailHtmllActivity;

final class CheckDetailClickListener implements View.OnClickListener {

	final String orderId;
	final RebateOrderAdapter rebateOrderAdapter;
	
	CheckDetailClickListener(RebateOrderAdapter rebateOrderAdapter, String orderId) {
		this.orderId = orderId;
		this.rebateOrderAdapter = rebateOrderAdapter;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		String orderUrl = String.format("https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId=%s", orderId);
		RebateOrderDetailHtmllActivity.start(rebateOrderAdapter.context, orderUrl);
	}

}
