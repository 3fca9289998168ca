/*
 * Shows the task layout and asks the activity to load study info for the current task result,
 * passing the task id and then the result's own id.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/*package*/ final class TaskDetailClickListener implements View.OnClickListener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ TaskDetailClickListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.taskLayout.setVisibility(View.VISIBLE);
        activity.loadStudyInfo(activity.taskResult.getTaskId(), activity.taskResult.getId());
    }
}
