/*
 * Click handler that passes the view to NBSEventTrace.onClickEvent, then calls
 * RefundDetailActivity.handleRefundAction to carry out the refund action.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundActionClickListener implements View.OnClickListener {
	
	final RefundDetailActivity activity;
	
	RefundActionClickListener(RefundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.handleRefundAction();
	}
}
