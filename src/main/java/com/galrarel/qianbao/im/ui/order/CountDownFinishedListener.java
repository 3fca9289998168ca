/*
 * When an order countdown ends, reloads the order on the detail screen and then sends a broadcast
 * with action "countDown" through the activity's mContext so that registered receivers can react.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

final class CountDownFinishedListener
		implements
		OrderCountDown.CountdownFinishListener {
	final MerchantOrderDetailActivity activity;
	 CountDownFinishedListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCountdownFinished() {
		activity.refreshOrder();
		Intent intent = new Intent();
		intent.setAction("countDown");
		activity.mContext.sendBroadcast(intent);
	}
}
