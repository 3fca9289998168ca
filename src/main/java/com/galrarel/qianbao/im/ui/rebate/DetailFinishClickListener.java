/*
 * Click handler for the order detail screen. It reports the click to the NBS event tracing agent,
 * then finishes that activity.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DetailFinishClickListener implements View.OnClickListener {
	final RebateOrderDetailHtmllActivity activity;

	DetailFinishClickListener(RebateOrderDetailHtmllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
