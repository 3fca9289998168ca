/*
 * Click handler for a goods content row: it keeps the row's order id and the adapter, and on click
 * inserts the id into the order detail web address and starts the HTML detail activity with the
 * adapter's context.
 */
package com.galrarel.qianbao.im.ui.rebate.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.rebate.RebateOrderDetailHtmllActivity;

final class OrderDetailClickListener implements View.OnClickListener {

	final RebateOrderAdapter rebateOrderAdapter;
	final String orderId;
	
	OrderDetailClickListener(RebateOrderAdapter rebateOrderAdapter, String orderId) {
		this.rebateOrderAdapter = rebateOrderAdapter;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		String orderUrl = String.format("https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId=%s", orderId);
		RebateOrderDetailHtmllActivity.start(rebateOrderAdapter.context, orderUrl);
		
	}

}
