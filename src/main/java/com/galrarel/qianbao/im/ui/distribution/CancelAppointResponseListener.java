/*
 * Handles a successful cancel-appointment request for one detail item. It shows the toast
 * "取消预约任务成功", broadcasts that appointment data changed, and closes the detail screen.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CancelAppointResponseListener implements Response.Listener {
    final DistributionTaskDetailActivity activity;
    final DistributionDetailItem item;
    CancelAppointResponseListener(DistributionTaskDetailActivity activity, DistributionDetailItem item) {
        this.activity = activity;
        this.item = item;
    }
    @Override
    public final void onResponse(Request request, Object response) {
        ShowUtils.showToast(activity.mContext, "取消预约任务成功");
        // Receivers of this action get the item id as a string and the activity's appointId.
        // Concatenating with "" turns the numeric id into text.
        Intent broadIntent = new Intent("com.qbao.myappoint.data.changed");
        broadIntent.putExtra("taskId", "" + item.getId());
        broadIntent.putExtra("appointId", activity.appointId);
        activity.mContext.sendBroadcast(broadIntent);
        activity.finish();
    }
}
