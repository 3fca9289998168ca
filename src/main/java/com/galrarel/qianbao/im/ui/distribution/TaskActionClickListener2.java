package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/*package*/ final class TaskActionClickListener2 implements View.OnClickListener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ TaskActionClickListener2(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // All work is in the activity helper; this only records the click first.
        activity.retryStudy();
    }

}
