/*
 * A tap on a shared task card sends an analytics event, then opens HuodongDetailActivity820 for
 * the task's id.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

/**
 * Task share click listener.
 */
final class TaskClickListener implements View.OnClickListener {

	final FriendsCircleShareTaskView view;

	TaskClickListener(FriendsCircleShareTaskView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Qianbao3Part.onEvent(view.context,
				view.context.getString(R.string.umeng_string_0003006));
		// The id comes from the owning view's shareTask.
		HuodongDetailActivity820.start(view.context, view.shareTask.taskId);
	}
}
