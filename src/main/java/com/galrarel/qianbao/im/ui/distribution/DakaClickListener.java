/*
 * On a click, records the event with NBSEventTrace and asks the activity to sign the task whose id
 * comes from the activity's current taskResult.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DakaClickListener implements View.OnClickListener{
    final OneTimeTaskDakaActivity activity;
    DakaClickListener(OneTimeTaskDakaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OneTimeTaskDakaActivity.signTask(activity, activity.taskResult.getId());
    }
}
