/*
 * Click handler for the rebate channel screen. It reports the click to the NBS event tracing
 * agent, then starts RebateOrderActivity with an explicit intent and no extras.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OpenOrderClickListener implements View.OnClickListener {
	final RebateChannelActivity activity;

	OpenOrderClickListener(RebateChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity.mContext, RebateOrderActivity.class);
		activity.startActivity(intent);
	}
}
