/*
 * Click handler for a task row's action button in TaskHelperAdapter. After tracing the click and
 * logging an event, it picks a screen based on the task id, task type and ads type. Ids that pass
 * isIdBelowLimit open the register, normal or video task screen. Any other id opens the video
 * share or huodong screen.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.ui.task.DoRegisterTaskActivity;
import com.galrarel.qianbao.im.ui.task.huodong.DoHuodongAcrivity;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

final class TaskActionClickListener implements View.OnClickListener {

	final TaskHelperAdapter adapter;
	final MyTaskDetailItem item;

	TaskActionClickListener(TaskHelperAdapter taskHelperAdapter, MyTaskDetailItem object) {
		adapter = taskHelperAdapter;
		item = object;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Qianbao3Part.onEvent(adapter.activity, adapter.activity.getString(R.string.umeng_string_0003019));
		// The type is compared as a string built by concatenation; for example, getTaskType() 4
		// becomes "4".
		if (TaskHelperAdapter.isIdBelowLimit(item.getTaskId())) {
			if("4".equals("" + item.getTaskType())){
				DoRegisterTaskActivity.start(adapter.activity, item);
			}else{
				// If the ads type matches neither platform constant, the click opens nothing.
				if (AppConfig.platformOne.equals(item.getAdsType())) {
					DoTaskActivity.launchForHelp(adapter.activity, item);
				}else if (AppConfig.platformTwo.equals(item.getAdsType())) {
					DoVideoTaskActivity.launch(adapter.activity, item);
				}
			}
		} else {
			// Only type 16 combined with platformTwo goes to video share. Every other case with a
			// large or non-numeric id falls back to DoHuodongAcrivity.
			if(item.getTaskType() == 16 && AppConfig.platformTwo.equals(item.getAdsType())){
				// The user task id is passed in both the first and last positions, each converted
				// to a string.
				DoVideoShareActivity.launch(adapter.activity, "" + item.getUserTaskId(), "" + item.getTaskId(), "" + item.getUserTaskId());
			}else{
				DoHuodongAcrivity.startForHelp(adapter.activity, item.getUserTaskId());
			}
		}
	}
}
