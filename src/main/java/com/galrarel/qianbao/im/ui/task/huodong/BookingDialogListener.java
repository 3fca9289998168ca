/*
 * Reacts to the booking confirmation popup. Back and cancel only close it. Confirm closes it and
 * then asks the activity to reserve the current activity by its id.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.ui.task.dialog.AppointDialog;
import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class BookingDialogListener
    implements BaseTaskDialog.Callback
{

    final HuodongDetailActivity820 activity;
    final AppointDialog taskPopup;

    BookingDialogListener(HuodongDetailActivity820 activity, AppointDialog taskPopup)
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
        // The id is converted to a string by appending it to an empty StringBuilder.
        activity.getReserveTask((new StringBuilder()).append(activity.activityDetail.getId()).toString());
    }
}
