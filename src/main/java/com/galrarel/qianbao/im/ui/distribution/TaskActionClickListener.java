/*
 * On a click in the butie holder, records the event with NBSEventTrace. It then calls focusTask on
 * the holder's activity with that activity's taskModel, read at click time.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TaskActionClickListener implements android.view.View.OnClickListener {
    final OneTimeTaskActivity.ButieHolder owner;
    TaskActionClickListener(OneTimeTaskActivity.ButieHolder owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OneTimeTaskActivity.focusTask(owner.activity, owner.activity.taskModel);
    }
}
