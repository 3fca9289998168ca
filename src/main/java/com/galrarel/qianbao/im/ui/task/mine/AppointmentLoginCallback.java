/*
 * Finishes a row click from AppointmentItemClickListener after the privilege check: on a true
 * result it opens the appointment detail for the remembered position if that row's reserve status
 * is 1.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

final class AppointmentLoginCallback implements PrivilegeManager.PrivilegeCallback {

    final AppointmentItemClickListener itemClickListener;
    final int position;

    AppointmentLoginCallback(AppointmentItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    public final void onResult(boolean result) {
        // A false result ends here, with no screen opened and nothing shown.
        if (result) {
            DistributionAppointmentItem item = itemClickListener.fragment.appointments.get(position);
            if (item.getReserveStatus() == 1) {
                DistributionTaskDetailActivity.startForAppoint(itemClickListener.fragment.mContext, item.getId()+"",item.getAppointId());
            }
        }
    }
}
