/*
 * Retry button handler for the study screen: after the click is traced, it calls
 * OneTimeTaskStudyActivity.retryStudy, which does all the work.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/*package*/ final class RetryStudyClickListener implements View.OnClickListener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ RetryStudyClickListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.retryStudy();
    }

}
