/*
 * Receives the daily study response and hides the waiting dialog. When the payload's data is
 * present, it stores that data on the activity and binds it to the views.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.distribution.DaylyStudyModel;

final class DaylyStudyResponseListener implements Response.Listener {
    final OneTimeTaskStudyActivity activity;
    DaylyStudyResponseListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Request request, Object response) {
        DaylyStudyModel resp = (DaylyStudyModel) response;
        activity.hideWaitingDialog();
        DaylyStudyModel results = resp.getData();
        // A null data field leaves the stored studyModel and the views as they were.
        if (results != null) {
            activity.studyModel = results;
            activity.bindStudyModel(activity.studyModel);
        }
    }
}
