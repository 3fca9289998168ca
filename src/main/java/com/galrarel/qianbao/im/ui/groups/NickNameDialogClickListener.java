/*
 * Prompt-dialog handler for the nickname editor: confirming closes the editor screen, while cancel
 * and the back key do nothing here.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class NickNameDialogClickListener implements MyPromptDialog.ClickListener {
    final EditGroupNickNameActivity activity;

    NickNameDialogClickListener(EditGroupNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View view) {
        activity.finish();
    }

    @Override
    public final void cancelButtonClick(View view) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
