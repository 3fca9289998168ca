package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Error while loading the process screen: shows the error and closes the activity, since it cannot
 * show anything.
 */
final class ProcessErrorListener implements com.android.volley.u.a_2 {
	
	ProcessErrorListener(HuodongProcessActivity activity) {
		this.activity = activity;
	}

	final HuodongProcessActivity activity;

	@Override
	public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
		Utils.showError(activity, error);
		activity.hideWaitingDialog();
		activity.finish();
	}

}
