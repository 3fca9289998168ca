/*
 * Reports a tap on one sub-task row to the task binder's callback, passing that row's task id. The
 * row model is fixed when the listener is created, while the callback is looked up at click time,
 * so a setCallback call made after binding still takes effect.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriTaskBinderModel;

final class TaskItemClickListener implements View.OnClickListener {
    final DistributionTaskBinder binder;
    final DistriTaskBinderModel model;

    TaskItemClickListener(DistributionTaskBinder binder, DistriTaskBinderModel model) {
        super();
        this.binder = binder;
        this.model = model;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (binder.callback != null) {
            binder.callback.onTaskClick(this.model.taskId);
        }
    }
}
