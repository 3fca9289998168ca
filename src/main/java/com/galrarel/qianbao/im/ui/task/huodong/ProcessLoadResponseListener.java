/*
 * Stores a loaded process on the activity and renders it; showProcess runs before
 * updateEndTaskMenu, which takes the new status, and the waiting dialog is hidden last.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.model.huodong.HuodongProcess;

final class ProcessLoadResponseListener implements com.android.volley.Response.Listener {
	
	ProcessLoadResponseListener(HuodongProcessActivity activity) {
		this.activity = activity;
	}
	
	final HuodongProcessActivity activity;

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		HuodongProcess userActivity = (HuodongProcess) response;
		activity.process = userActivity.getData();
		activity.showProcess(activity.process);
		activity.updateEndTaskMenu(activity.process.getStatus());
		activity.hideWaitingDialog();
	}

}
