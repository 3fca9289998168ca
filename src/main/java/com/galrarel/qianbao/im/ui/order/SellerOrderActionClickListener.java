/*
 * On tap, shows the seller cancel dialog for the current order of the merchant order detail
 * screen, using a fresh OrderActionDialogs and the orderDetail held at that moment.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 final class SellerOrderActionClickListener implements
		View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	 SellerOrderActionClickListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		new OrderActionDialogs().showSellerCancelDialog(activity,
				activity.orderDetail);
	}
}
