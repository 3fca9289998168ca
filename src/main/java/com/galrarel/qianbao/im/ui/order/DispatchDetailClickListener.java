/*
 * Opens DispatchDetailActivity for the order held by the merchant order detail screen, reading
 * orderDetail at click time so whatever it holds then is shown.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 final class DispatchDetailClickListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	 DispatchDetailClickListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		DispatchDetailActivity.start(activity.mContext, activity.orderDetail);
	}
}
