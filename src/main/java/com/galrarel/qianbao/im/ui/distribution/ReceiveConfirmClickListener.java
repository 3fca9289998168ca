/*
 * Handles the dialog's confirm button in two modes: before success it hides the keyboard, re-reads
 * the count and passes count and rate to the callback; after success it closes the dialog and asks
 * the callback to show progress.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 领取任务确定按钮监听器
 */
final class ReceiveConfirmClickListener implements android.view.View.OnClickListener {
	final DistributionReceiveDialog receiveDialog;
	
	ReceiveConfirmClickListener(DistributionReceiveDialog receiveDialog) {
		this.receiveDialog = receiveDialog;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (!receiveDialog.receiveSucceeded) {
			ShowUtils.hideSoftInput(receiveDialog.activity);
			try{
				receiveDialog.count = Utils.parseStringToInt(receiveDialog.countEt.getEditableText().toString().trim());
			}
			catch(Exception e){
				receiveDialog.count = 0;
			}
			// Zero or negative counts only warn; the callback is not called.
			if(receiveDialog.count <=0){
				ShowUtils.showToast(receiveDialog.activity, R.string.least_receive_distribution_one_str);
			}else{
				if (receiveDialog.callback != null) {
					receiveDialog.callback.onReceive(receiveDialog.count, receiveDialog.rate);
				}
			}
		} else {
			// Dismissed before onViewProgress so the dialog is closed when the host reacts.
			receiveDialog.dismissDialog();
			if (receiveDialog.callback != null) {
				receiveDialog.callback.onViewProgress();
			}
		}
	}
}
