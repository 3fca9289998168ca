/*
 * Prompt-dialog listener in which the back key, cancel and confirm all do the same thing, dismiss
 * the dialog. Confirming triggers nothing beyond closing it.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ObtainPromptClickListener
    implements com.galrarel.qianbao.im.views.MyPromptDialog.ClickListener
{
    final BaoQuanActivity activity;
    final MyPromptDialog dialog;

    ObtainPromptClickListener(BaoQuanActivity activity, MyPromptDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void backKeyClick(DialogInterface dialoginterface)
    {
        dialog.dismissDialog();
    }

    @Override
    public final void cancelButtonClick(View view)
    {
        dialog.dismissDialog();
    }

    @Override
    public final void confirmButtonClick(View view)
    {
        dialog.dismissDialog();
    }
}
