/*
 * Forwards a cell tap to the adapter's item listener with the position captured at bind time. Taps
 * are ignored while no listener is set, and each click is first reported to NBSEventTrace.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PositionClickListener implements View.OnClickListener {

	final AshInfoAdapter adapter;
	final int position;

	PositionClickListener(AshInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(position);
		}
	}
}
