/*
 * Passes a tap on a task row's grab button to the activity, together with the TaskItemModel at the
 * position stored in the view's tag.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;

final class GrabTaskClickListener implements View.OnClickListener {
    final GrabTaskActivity activity;

    GrabTaskClickListener(GrabTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the NBS event-trace instrumentation before it is handled.
        NBSEventTrace.onClickEvent(view);
        // the view's tag holds the position of its task in the list
        activity.onGrabClick((TaskItemModel) activity.taskList.get(((Integer) view.getTag()).intValue()));
    }
}
