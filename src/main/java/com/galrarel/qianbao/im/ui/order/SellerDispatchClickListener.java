/*
 * Opens SellerDispatchActivity through launchWithDetail with the merchant order detail screen's
 * orderDetail, read at click time so whatever the activity holds then is sent.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 final class SellerDispatchClickListener implements
		View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	 SellerDispatchClickListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		OrderActionDialogs dialogs = new OrderActionDialogs();
		SellerDispatchActivity.launchWithDetail(activity,
				activity.orderDetail);
	}
}
