/*
 * Handles the subscribe prompt's buttons: confirm opens the subscription page, while cancel and
 * back dismiss the dialog the manager holds.
 */
package com.galrarel.qianbao.im.ui.task.helper.privilege;

import android.content.Context;

import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;
import com.galrarel.qianbao.im.ui.task.helper.TaskHelperSubVipActivity;

final class VipDialogCallbackListener implements BaseTaskDialog.Callback {
    final PrivilegeManager manager;
    final Context context;

    VipDialogCallbackListener(PrivilegeManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        // 转去订阅页
        TaskHelperSubVipActivity.start(context);
    }

    @Override
    public void onCancel() {
        // This dismisses manager.dialog, the latest prompt the manager created, rather than a
        // dialog stored in this listener.
        manager.dialog.dismiss();
    }

    @Override
    public void onBack() {
        manager.dialog.dismiss();
    }
}
