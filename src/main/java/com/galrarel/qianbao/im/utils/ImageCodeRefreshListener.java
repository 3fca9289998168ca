/*
 * Handles taps that refresh the image code. The tap is reported to NBSEventTrace first. While
 * isLoadingecurity_code_img is set, it only shows a "loading" toast, so repeated taps don't start
 * parallel requests. Otherwise it hides the error tip and calls getEcurityCodeImg.
 */
package com.galrarel.qianbao.im.utils;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.BaseActivity;

class ImageCodeRefreshListener implements View.OnClickListener {
	final AlertDialogUtil alertDialogUtil;
	final BaseActivity context;
	final TextView errorTips;

	ImageCodeRefreshListener(AlertDialogUtil alertDialogUtil, BaseActivity context, TextView errorTips) {
		this.alertDialogUtil = alertDialogUtil;
		this.context = context;
		this.errorTips = errorTips;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The image-code listeners clear this flag again after a success or an error.
		if (this.alertDialogUtil.isLoadingecurity_code_img)
			ShowUtils.showToast(context, "正在获取");
		else {
			errorTips.setVisibility(View.INVISIBLE);
			alertDialogUtil.getEcurityCodeImg();
		}
	}
}
