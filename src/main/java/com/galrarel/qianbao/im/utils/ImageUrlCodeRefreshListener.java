/*
 * Handles taps that refresh the image code. The tap is reported to NBSEventTrace first. If
 * isLoadingecurity_code_img is set, only a "loading" toast appears and no second load starts.
 * Otherwise the error tip is hidden and getEcurityCodeImg fetches a new image.
 */
package com.galrarel.qianbao.im.utils;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.BaseActivity;

class ImageUrlCodeRefreshListener implements View.OnClickListener {
	final AlertDialogUtil alertDialogUtil;
	final BaseActivity context;
	final TextView errorTips;

	ImageUrlCodeRefreshListener(AlertDialogUtil alertDialogUtil, BaseActivity context, TextView errorTips) {
		this.alertDialogUtil = alertDialogUtil;
		this.context = context;
		this.errorTips = errorTips;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The flag is cleared by the image-code response and error listeners once a request ends.
		if (this.alertDialogUtil.isLoadingecurity_code_img)
			ShowUtils.showToast(context, "正在获取");
		else {
			errorTips.setVisibility(View.INVISIBLE);
			alertDialogUtil.getEcurityCodeImg();
		}
	}
}
