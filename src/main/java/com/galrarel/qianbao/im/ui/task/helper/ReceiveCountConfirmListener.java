/*
 * Handles the popup's OK label. It reads the count from the field and rejects counts of zero or
 * less with a toast, keeping the popup open. Otherwise it dismisses the popup and passes the
 * picker's date and the count to the confirm callback.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class ReceiveCountConfirmListener implements View.OnClickListener {

	final DatePickerPopup owner;

	ReceiveCountConfirmListener(DatePickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Any exception while parsing is treated as a count of 0, so it falls into the toast
		// branch.
		try {  
        	owner.receiveCount=Utils.parseStringToInt(owner.countEdit.getEditableText().toString().trim()); 
    	}catch (Exception e) {  
    		owner.receiveCount=0;
    	}
		if (owner.receiveCount<= 0) {
			ShowUtils.showToast(owner.activity, R.string.least_receive_distribution_one_str);
		} else {
			owner.popupWindow.dismiss();
			// With no callback set, the popup simply closes.
			if (owner.listener != null) {
				owner.datePicker.clearFocus();
				owner.listener.onDateConfirmed(owner.datePicker.getYear(), owner.datePicker.getMonth(), owner.datePicker.getDayOfMonth(), owner.receiveCount);
			}
		}

	}

}
