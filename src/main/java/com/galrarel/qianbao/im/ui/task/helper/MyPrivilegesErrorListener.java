/*
 * Error callback for the privileges request of TaskHelperAboutMeActivity: it shows the error
 * through the activity's mContext and closes the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class MyPrivilegesErrorListener implements Response.ErrorListener {

    final TaskHelperAboutMeActivity activity;

    MyPrivilegesErrorListener(TaskHelperAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        Utils.showError(activity.mContext, error);
        activity.hideWaitingDialog();
    }

}
