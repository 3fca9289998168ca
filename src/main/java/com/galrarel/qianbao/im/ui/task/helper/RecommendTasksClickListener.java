/*
 * Click handler in the recommended tasks activity: it first reports the click to the NBS event
 * tracer and then asks the activity to take the recommended tasks through its static takeTasks
 * method.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @Description: 任务中心界面点击事件
 *
 */
final class RecommendTasksClickListener implements View.OnClickListener {
	final TaskHelperRecommendTasksActivity activity;

    RecommendTasksClickListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity)
    {
      this.activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
        TaskHelperRecommendTasksActivity.takeTasks(activity);
    }
}
