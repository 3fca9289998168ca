/*
 * On tap, shows the delay-receive dialog for the merchant order detail screen's current order,
 * building a new OrderActionDialogs instance for each click rather than keeping one.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 操作订单
 */
 final class OrderOperationClickListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	 OrderOperationClickListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		new OrderActionDialogs().showDelayReceiveDialog(activity, 
				activity.orderDetail);
	}
}
