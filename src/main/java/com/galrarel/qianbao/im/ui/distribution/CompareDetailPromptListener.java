/*
 * Gives the compare detail screen's prompt dialog its button behaviour. Back and cancel just close
 * the prompt, and confirm closes both the prompt and the pay helper's dialog.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

final class CompareDetailPromptListener
    implements com.galrarel.qianbao.im.views.MyPromptDialog.ClickListener
{

    final DistributionCompareDetailActivity activity;

    CompareDetailPromptListener(DistributionCompareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void backKeyClick(DialogInterface dialoginterface)
    {
        // Each handler null-checks promptDialog, so a click after the field is cleared does
        // nothing.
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
        if (activity.promptDialog != null)
        {
            activity.promptDialog.dismissDialog();
        }
        // The pay helper's dialog is dismissed only on confirm, after the prompt itself.
        if (activity.payHelper != null)
        {
            activity.payHelper.dismissDialog();
        }
    }
}
