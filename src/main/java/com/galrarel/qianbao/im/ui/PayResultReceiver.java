/*
 * Broadcast receiver that passes the payment result code from a pay_result_from_weixin broadcast
 * to the page's JavaScript bridge.
 */
package com.galrarel.qianbao.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayResultReceiver extends BroadcastReceiver {

	final BaseHtmlActivity activity;

	PayResultReceiver(BaseHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if ("pay_result_from_weixin".equals(action)) {

			// A missing pay_error_code extra reads as 0, and nothing is forwarded while jsExec is
			// null.
			int errCode = intent.getIntExtra("pay_error_code", 0);
			if (activity.jsExec != null) {
				activity.jsExec.setPayResultFromWeixin(errCode);
			}
		}
	}
}
