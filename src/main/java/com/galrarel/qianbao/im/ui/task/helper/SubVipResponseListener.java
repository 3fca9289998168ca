/*
 * Handles the privileges reply. The list from the response replaces the data held by the
 * MyPrivilegesInfos singleton, and only after that store does the activity refresh its subscribe
 * state.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;

import java.util.ArrayList;

final class SubVipResponseListener
    implements Response.Listener
{

    final TaskHelperSubVipActivity activity;

    SubVipResponseListener(TaskHelperSubVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        ArrayList<MyPrivilegesInfos> privileges = ((MyPrivilegesInfos)obj).getData();
        MyPrivilegesInfos.getInstance().setData(privileges);
        activity.refreshSubscribeState();
    }
}
