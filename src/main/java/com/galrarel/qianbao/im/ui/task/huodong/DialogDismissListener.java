/*
 * Button handler for a prompt that confirms cancelling a booking. Back and cancel only close the
 * prompt. Confirm first calls activity.cancelAppointment and then closes it.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class DialogDismissListener
    implements MyPromptDialog.ClickListener
{

    final HuodongDetailActivity820 activity;
    final MyPromptDialog dialog;

    DialogDismissListener(HuodongDetailActivity820 activity, MyPromptDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void backKeyClick(DialogInterface dialoginterface)
    {
        // Each callback checks the prompt for null, so a missing dialog is skipped rather than
        // throwing.
        if (dialog != null)
        {
            dialog.dismissDialog();
        }
    }

    @Override
    public final void cancelButtonClick(View view)
    {
        if (dialog != null)
        {
            dialog.dismissDialog();
        }
    }

    @Override
    public final void confirmButtonClick(View view)
    {
        // The cancel request starts before the prompt closes.
        activity.cancelAppointment();
        if (dialog != null)
        {
            dialog.dismissDialog();
        }
    }
}
