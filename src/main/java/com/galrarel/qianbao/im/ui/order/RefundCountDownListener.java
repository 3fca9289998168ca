/*
 * When the order countdown ends, calls onCountdownEnd on RefundDetailActivity, then broadcasts an
 * intent with action "countDown" through the activity's mContext.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

final class RefundCountDownListener implements OrderCountDown.CountdownFinishListener {
	
	final RefundDetailActivity activity;
	
	RefundCountDownListener(RefundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCountdownFinished() {
		activity.onCountdownEnd();
		Intent intent = new Intent();
		intent.setAction("countDown");
		activity.mContext.sendBroadcast(intent);
	}
	
}
