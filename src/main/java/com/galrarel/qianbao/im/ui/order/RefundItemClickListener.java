/*
 * Click handler bound to one list position. It passes the view to NBSEventTrace.onClickEvent, then
 * calls handleItemClick on RefundDetailActivity with the position fixed at construction.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundItemClickListener implements View.OnClickListener {
	
	final RefundDetailActivity activity;
	final int position;
	
	RefundItemClickListener(RefundDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.handleItemClick(position);
	}
	
}
