/*
 * On a successful study response, hides the waiting dialog and opens the finish screen for the
 * activity's taskResult with 10002. DakaResponseListener uses 10001.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;

final class StudyResponseListener implements Response.Listener {
    final OneTimeTaskStudyActivity activity;
    StudyResponseListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request,Object response) {
        activity.hideWaitingDialog();
        DistributionTaskFinishActivity.start(activity, activity.taskResult,
                10002);
    }

}
