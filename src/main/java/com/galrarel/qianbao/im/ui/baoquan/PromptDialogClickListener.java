/*
 * Handles a MyPromptDialog shown for BaoQuanActivity. Confirm, cancel and back each just dismiss
 * the dialog, and nothing is reported back to the activity.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PromptDialogClickListener implements MyPromptDialog.ClickListener
{
    final BaoQuanActivity activity;
    final MyPromptDialog dialog;

    PromptDialogClickListener(BaoQuanActivity activity, MyPromptDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void confirmButtonClick(View view)
    {
        dialog.dismissDialog();
    }

    @Override
    public final void cancelButtonClick(View view)
    {
        dialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface dialog)
    {
        this.dialog.dismissDialog();
    }
}
