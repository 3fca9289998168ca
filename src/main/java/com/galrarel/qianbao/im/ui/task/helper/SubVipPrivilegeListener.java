/*
 * Takes the PrivilegeInfo from the response's data, keeps it on TaskHelperSubVipActivity and has
 * the activity show its pricing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.task.PrivilegeInfo;

/**
 * Stores the received privilege info and shows it
 */
final class SubVipPrivilegeListener implements com.android.volley.Response.Listener {
    final TaskHelperSubVipActivity activity;

    SubVipPrivilegeListener(TaskHelperSubVipActivity taskHelperSubVipActivity) {
        this.activity = taskHelperSubVipActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        PrivilegeInfo data = ((PrivilegeInfo) obj).getData();
        // Stored before showPricing so the field already holds the new info while pricing is
        // shown.
        activity.privilegeInfo = data;
        activity.showPricing(data);
    }
}
