/*
 * Does the same as DispatchDetailClickListener for a second tap target: reads the activity's
 * current orderDetail at click time and opens DispatchDetailActivity with it and mContext.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 final class DispatchDetailShortcutClickListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	 DispatchDetailShortcutClickListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		DispatchDetailActivity.start(activity.mContext, activity.orderDetail);
	}
}
