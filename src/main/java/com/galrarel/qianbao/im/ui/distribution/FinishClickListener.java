/*
 * On a click, records the event with NBSEventTrace and closes the finish screen after setting
 * RESULT_OK, so the screen that started it receives a success result.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FinishClickListener implements View.OnClickListener{
    final DistributionTaskFinishActivity activity;
    FinishClickListener(DistributionTaskFinishActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
