/*
 * Volley success callback that casts the response to MyPrivilegesInfos, copies its data list into
 * the shared MyPrivilegesInfos instance, then calls onPrivilegesLoaded on the pay activity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;

import java.util.ArrayList;

/**
 * Listener for get privileges
 */
final class PrivilegesResponseListener implements com.android.volley.Response.Listener {
    final BaseTaskHelperPayActivity activity;

    PrivilegesResponseListener(BaseTaskHelperPayActivity baseTaskHelperPayActivity) {
        this.activity = baseTaskHelperPayActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        ArrayList<MyPrivilegesInfos> data = ((MyPrivilegesInfos) obj).getData();
        // The list is written before the activity callback, so readers of the shared instance,
        // such as the empty-list check in PurchaseResponseListener, see the new list.
        MyPrivilegesInfos.getInstance().setData(data);
        activity.onPrivilegesLoaded();
    }
}
