/*
 * Turns message 0 into a call to refreshOrder on the merchant order detail activity; any other
 * message code is ignored, so senders must use 0.
 */
package com.galrarel.qianbao.im.ui.order;

import android.os.Handler;
import android.os.Message;

final class OrderRefreshHandler extends Handler {
	final MerchantOrderDetailActivity activity;
	 OrderRefreshHandler(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}
	 @Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			// refresh request
			case 0:
				activity.refreshOrder();
				break;
			default:
				break;
			}
		}
}
