/*
 * Gives the rent prompt on the custom distribution screen its button behaviour. Back, cancel and
 * confirm each only close the prompt, if one is set.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

final class CustomRentPromptBackupListener
    implements com.galrarel.qianbao.im.views.MyPromptDialog.ClickListener
{

    final DistributionCustomActivity activity;

    CustomRentPromptBackupListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void backKeyClick(DialogInterface dialoginterface)
    {
        // promptDialog is null-checked in every handler, so a late click does nothing.
        if (activity.promptDialog != null)
        {
            activity.promptDialog.dismissDialog();
        }
    }

    @Override
    public final void cancelButtonClick(View view)
    {
        if (activity.promptDialog != null)
        {
            activity.promptDialog.dismissDialog();
        }
    }

    @Override
    public final void confirmButtonClick(View view)
    {
        // Confirm does nothing more than dismiss the prompt, the same as the other two buttons.
        if (activity.promptDialog != null)
        {
            activity.promptDialog.dismissDialog();
        }
    }
}
