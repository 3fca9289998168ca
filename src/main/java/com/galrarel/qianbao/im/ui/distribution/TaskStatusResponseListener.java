/*
 * Closes the study screen once the task status request succeeds: it hides the waiting dialog,
 * broadcasts the distribution status change and returns RESULT_OK with a fixed three-element list.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;

/*package*/ final class TaskStatusResponseListener implements Response.Listener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ TaskStatusResponseListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object modelObj) {
        activity.hideWaitingDialog();
        activity.sendBroadcast(new Intent("com.qbao.distribution.status.changed"));
        // The list is always [0, 2, 0] under the "todayFinishTask" extra, and the response object
        // itself is never read.
        ArrayList<Integer> distributionInfoList = new ArrayList<>();
        distributionInfoList.add(0);
        distributionInfoList.add(2);
        distributionInfoList.add(0);
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("todayFinishTask", distributionInfoList);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
