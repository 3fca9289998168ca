/*
 * Success callback for the privileges request: it stores the result's data list in the shared
 * MyPrivilegesInfos instance, then asks the activity to refresh its subscription status.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;

import java.util.ArrayList;

final class MyPrivilegesResponseListener implements Response.Listener {

    final TaskHelperAboutMeActivity activity;

    MyPrivilegesResponseListener(TaskHelperAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object result) {
        // The result must be a MyPrivilegesInfos, or this cast throws ClassCastException.
        ArrayList<MyPrivilegesInfos> subscriptionList = ((MyPrivilegesInfos) result).getData();
        MyPrivilegesInfos.getInstance().setData(subscriptionList);
        activity.refreshSubscriptionStatus();
    }

}
