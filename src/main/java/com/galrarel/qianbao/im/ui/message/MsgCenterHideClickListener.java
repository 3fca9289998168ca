/*
 * Close button for the message center's backup notice: it records the click for instrumentation
 * and hides the notice without opening anything.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MsgCenterHideClickListener implements View.OnClickListener {
	final MsgCenterFragment fragment;

	MsgCenterHideClickListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.backupNotifyLayout.setVisibility(View.GONE);
	}
}
