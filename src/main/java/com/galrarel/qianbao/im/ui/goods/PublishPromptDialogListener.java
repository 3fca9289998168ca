/*
 * Button callbacks for the publish prompt dialog. Confirming dismisses the dialog the listener was
 * created with; the back key and cancel button callbacks do nothing here.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PublishPromptDialogListener implements MyPromptDialog.ClickListener {
    final PublishPromptClickListener parent;
    final MyPromptDialog dialog;

    PublishPromptDialogListener(PublishPromptClickListener parent, MyPromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }

    @Override
    public final void cancelButtonClick(View button) {
    }

    @Override
    public final void confirmButtonClick(View button) {
        // Dismisses through the stored dialog reference, not through the parent listener.
        this.dialog.dismissDialog();
    }
}
