/*
 * Click handler for a whole task row in TaskHelperAdapter. After tracing the click, type 4 opens
 * the register task screen with the item. Other types go to MyTaskProgressActivity when the id
 * passes isIdBelowLimit, and to HuodongProcessActivity otherwise; both are keyed by user task id.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.ui.task.DoRegisterTaskActivity;
import com.galrarel.qianbao.im.ui.task.mine.MyTaskProgressActivity;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongProcessActivity;

final class TaskItemClickListener implements View.OnClickListener {

	final TaskHelperAdapter adapter;
	final MyTaskDetailItem item;

	TaskItemClickListener(TaskHelperAdapter taskHelperAdapter, MyTaskDetailItem object) {
		adapter = taskHelperAdapter;
		item = object;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Type is checked before the id here, while TaskActionClickListener checks the id first.
		if("4".equals("" + item.getTaskType())){
			DoRegisterTaskActivity.start(adapter.activity, item);
		}else{
			// Non-numeric ids fail this check and go to the huodong progress screen.
			if (TaskHelperAdapter.isIdBelowLimit(item.getTaskId())) {
				MyTaskProgressActivity.start(adapter.activity, item.getUserTaskId());
			} else {
				HuodongProcessActivity.start(adapter.activity, item.getUserTaskId());
			}
		}
	}
}
