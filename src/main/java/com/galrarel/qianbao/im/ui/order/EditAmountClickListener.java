/*
 * Opens SellerEditAmountActivity for the current order from the merchant order detail screen,
 * passing the fixed code 4661 together with the activity and its orderDetail.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 final class EditAmountClickListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	 EditAmountClickListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		OrderActionDialogs dialogs = new OrderActionDialogs();
		SellerEditAmountActivity.launch(activity,
				4661, activity.orderDetail);
	}
}
