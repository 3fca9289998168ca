/*
 * After a successful close, stores the reloaded process on the activity, redraws it and the
 * end-task menu for its new status, and hides the waiting dialog. It then broadcasts
 * AcceptedTasksActivity.TASK_CHANGE_ACTION with pageIndex 7, so receivers of that action learn the
 * task changed.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.Intent;

import com.galrarel.qianbao.im.model.huodong.HuodongProcess;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;

final class ProcessDetailResponseListener implements com.android.volley.Response.Listener {

	ProcessDetailResponseListener(CloseActivityResponseListener parent) {
		this.parent = parent;
	}
	
	final CloseActivityResponseListener parent;

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		HuodongProcess userActivity = (HuodongProcess) response;
		parent.parent.activity.process = userActivity.getData();
		parent.parent.activity.showProcess(parent.parent.activity.process);
		parent.parent.activity.updateEndTaskMenu(parent.parent.activity.process.getStatus());
		parent.parent.activity.hideWaitingDialog();
		
		// 发 广播
		Intent intent = new Intent(AcceptedTasksActivity.TASK_CHANGE_ACTION);
		intent.putExtra("pageIndex", 7);
		parent.parent.activity.sendBroadcast(intent);
	}

}
