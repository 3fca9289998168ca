/*
 * Closes a FailedDialog whatever the user does with it: confirm, cancel and the back key all just
 * dismiss the dialog passed in at construction, and none of them calls back into the home
 * fragment.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;
import com.galrarel.qianbao.im.ui.task.dialog.FailedDialog;

/**
* @Description: 弹窗的关闭监听器
 */
final class PopupDismissCallback implements BaseTaskDialog.Callback {
    final TaskHelperHomeFragment owner;
    final FailedDialog helper;

    PopupDismissCallback(TaskHelperHomeFragment taskHelperHomeFragment, FailedDialog failedDialog) {
        this.owner = taskHelperHomeFragment;
        this.helper = failedDialog;
    }

    @Override
    public final void onConfirm() {
        helper.dismiss();
    }

    @Override
    public final void onCancel() {
        helper.dismiss();
    }

    @Override
    public final void onBack() {
        helper.dismiss();
    }
}
