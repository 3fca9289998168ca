/*
 * Callback for the failure popup on HuodongDetailActivity820. Back, cancel and confirm each just
 * dismiss the popup and make no call on the activity.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;
import com.galrarel.qianbao.im.ui.task.dialog.FailedDialog;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class GrabDialogListener
    implements BaseTaskDialog.Callback
{

    final HuodongDetailActivity820 activity;
    final FailedDialog taskPopup;

    GrabDialogListener(HuodongDetailActivity820 activity, FailedDialog taskPopup)
    {
        this.activity = activity;
        this.taskPopup = taskPopup;
    }

    @Override
    public final void onBack()
    {
        taskPopup.dismiss();
    }

    @Override
    public final void onCancel()
    {
        taskPopup.dismiss();
    }

    @Override
    public final void onConfirm()
    {
        taskPopup.dismiss();
    }
}
