/*
 * Click handler that passes the view to NBSEventTrace.onClickEvent, then calls
 * RefundDetailActivity.handleSecondaryAction for the secondary action.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundSecondaryClickListener implements View.OnClickListener {
	
	final RefundDetailActivity activity;
	
	RefundSecondaryClickListener(RefundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.handleSecondaryAction();
	}
	
}
