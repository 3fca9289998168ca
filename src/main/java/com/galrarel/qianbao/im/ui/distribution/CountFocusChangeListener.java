/*
 * On focus loss of the count field, re-reads the typed count into the dialog's shared count field,
 * then either warns that at least one share is needed or recomputes the amounts with the current
 * rate.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

// 领取份数输入框失交通知
final class CountFocusChangeListener implements View.OnFocusChangeListener {
	final DistributionReceiveDialog receiveDialog;
	
	CountFocusChangeListener(DistributionReceiveDialog receiveDialog) {
		this.receiveDialog = receiveDialog;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			receiveDialog.count = Utils.parseStringToInt(receiveDialog.countEt.getEditableText().toString().trim());
			// A zero count only shows the toast and leaves the amount labels as they were; any
			// other value refreshes them.
			if(receiveDialog.count ==0){
				ShowUtils.showToast(receiveDialog.activity, R.string.least_receive_distribution_one_str);
			}else{
				receiveDialog.refreshAmounts(receiveDialog.count, receiveDialog.rate);
			}
		}
	}
}
