/*
 * On a successful response, hides the waiting dialog and opens the finish screen for the
 * activity's taskResult with 10001. StudyResponseListener passes 10002 to the same screen.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;

final class DakaResponseListener implements Response.Listener {
    final OneTimeTaskDakaActivity activity;
    DakaResponseListener(OneTimeTaskDakaActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Request request, Object response) {
        activity.hideWaitingDialog();
        DistributionTaskFinishActivity.start(activity, activity.taskResult,
                10001);
    }
}
