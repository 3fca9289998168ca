/*
 * Dismisses the receive dialog when its close image is tapped, after recording the click event;
 * nothing happens unless the dialog is showing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 关闭按钮监听器
 */
final class DistributionCloseClickListener implements android.view.View.OnClickListener {
	final DistributionReceiveDialog receiveDialog;
	
	DistributionCloseClickListener(DistributionReceiveDialog receiveDialog) {
		this.receiveDialog = receiveDialog;
	}


	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		receiveDialog.dismissDialog();
	}
}
