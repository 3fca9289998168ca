/*
 * Opens the appointment detail screen for a tapped row of MyAppointmentFragment when that row's
 * reserve status is 1.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

final class AppointmentItemClickListener implements AdapterView.OnItemClickListener {

    final MyAppointmentFragment fragment;

    AppointmentItemClickListener(MyAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // When PrivilegeManager reports isAuthenticated, the decision moves to checkPrivilege, and
        // AppointmentLoginCallback repeats the same status check for this position once a true
        // result comes back; otherwise the row is checked and opened right away.
        if (PrivilegeManager.getInstance(fragment.getActivity()).isAuthenticated) {
            PrivilegeManager.getInstance(fragment.getActivity()).checkPrivilege(new AppointmentLoginCallback(this, position));
        } else {
            DistributionAppointmentItem item = fragment.appointments.get(position);
            // Rows with any other reserve status, such as 2 set by AppointmentChangedReceiver, do
            // nothing on click.
            if (item.getReserveStatus() == 1) {
                DistributionTaskDetailActivity.startForAppoint(fragment.mContext, item.getId()+"",item.getAppointId());
            }
        }
    }
}
