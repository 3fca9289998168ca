/*
 * Reads the requested count when the receive dialog's confirm button is pressed, and passes any
 * positive count to the dialog's listener.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class ReceiveConfirmClickListener implements View.OnClickListener {

	ReceiveConfirmClickListener(ReceiveHuodongDialog dialog) {
		this.dialog = dialog;
	}
	
	final ReceiveHuodongDialog dialog;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ShowUtils.hideSoftInput(dialog.activity);
		try {
			// Any parse failure counts as 0, which the check below rejects with a toast, leaving
			// the dialog open.
			dialog.receiveCount = Utils.parseStringToInt(dialog.countEditText.getEditableText().toString().trim());
		} catch (Exception e) {
			dialog.receiveCount = 0;
		}

		if (dialog.receiveCount <= 0) {
			ShowUtils.showToast(dialog.activity, R.string.least_receive_one_str);
			return;
		}
		
		// The count stays stored on the dialog, so receive() can send it again later.
		if (dialog.listener != null) {
			dialog.listener.onCountSelected(dialog.receiveCount);
		}
	}

}
