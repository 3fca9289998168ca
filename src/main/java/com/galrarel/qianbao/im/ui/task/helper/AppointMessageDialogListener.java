/*
 * Callback of the appointment notice that onLoggedIn opens. Confirm closes the notice, stores its
 * checkbox state under task_appoint_message and opens the task detail for the captured row. Cancel
 * and back do nothing here.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.preference.PreferenceManager;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;

final class AppointMessageDialogListener implements BaseTaskDialog.Callback {

    final AppointListFragment fragment;

    final int position;

    AppointMessageDialogListener(AppointListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        // 确定
        fragment.messageDialog.dismiss();
        // commit writes synchronously; once the stored value is true, onLoggedIn skips the notice
        // and opens the detail directly.
        PreferenceManager.getDefaultSharedPreferences(QianbaoApplication.getInstance()).edit()
                .putBoolean("task_appoint_message", fragment.messageDialog.checked).commit();
        // position indexes appointItems as it is now, including any refresh since the notice
        // opened.
        DistributionAppointmentItem item = fragment.appointItems.get(position);
        DistributionTaskDetailActivity.launch(fragment.mContext, item.getId() + "");
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onBack() {
        // 返回
    }

}
