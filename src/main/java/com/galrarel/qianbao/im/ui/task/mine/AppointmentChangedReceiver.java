/*
 * Updates MyAppointmentFragment when an appointment-changed broadcast arrives: with no appointId
 * it reloads the list from the top, otherwise it gives the matching appointment reserve status 2
 * and redraws.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;

final class AppointmentChangedReceiver extends BroadcastReceiver {

    final MyAppointmentFragment fragment;

    AppointmentChangedReceiver(MyAppointmentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        // Nothing happens until the fragment's views exist, since refreshListView is assigned in
        // initViews.
        if(fragment.refreshListView != null) {
            String taskId = intent.getStringExtra("taskId");
            String appointId = intent.getStringExtra("appointId");
            // Without an appointment id the whole list is reloaded; otherwise only the matching item is marked.
            if (TextUtils.isEmpty(appointId)) {
                fragment.listView.setSelection(0);
                fragment.refreshListView.setRefreshingOnCreate(null);
                return;
            }
            for (int i = 0; i < fragment.appointments.size(); i++) {
                DistributionAppointmentItem item = fragment.appointments.get(i);
                String id = item.getId();
                String appId = item.getAppointId();
                // Both the task id and the appointment id must match, and the loop stops at the
                // first match. Status 2 means the item no longer passes the reserveStatus == 1
                // check that opens the detail screen on click.
                if (id.equals(taskId) && appId.equals(appointId)) {
                    item.setReserveStatus(2);
                    fragment.adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
