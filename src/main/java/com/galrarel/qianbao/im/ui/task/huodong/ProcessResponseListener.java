/*
 * Stores the process from a detail response on the activity, shows it and sets the end-task menu
 * from its status, then hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.model.huodong.HuodongProcess;

final class ProcessResponseListener implements com.android.volley.Response.Listener {

	ProcessResponseListener(HuodongProcessActivity activity) {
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
