package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

final class DoTaskErrorListener implements com.android.volley.u.a_2 {
	final DoTaskActivity activity;
	DoTaskErrorListener(DoTaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(com.android.volley.q<?> request,
			com.android.volley.ab error) {
		// The dialog is closed before the error is shown so it does not stay up over the message.
		activity.hideWaitingDialog();
		Utils.showError(activity.activityContext, error);
	}
}
