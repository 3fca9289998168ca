/*
 * Prompt-dialog callbacks for the group-name screen. Confirming closes the activity; cancel and
 * the back key do nothing in this listener.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class EditGroupNameDialogListener implements MyPromptDialog.ClickListener {
    final EditGroupNameActivity activity;

    EditGroupNameDialogListener(EditGroupNameActivity activity) {
        this.activity = activity;
    }

    public final void confirmButtonClick(View v) {
        activity.finish();
    }

    public final void cancelButtonClick(View v) {
    }

    public final void backKeyClick(DialogInterface dialog) {
    }
}
