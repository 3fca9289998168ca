/*
 * Callbacks for an exit prompt on SnsCommentActivity: confirming finishes the activity, while the
 * back and cancel handlers are empty and leave it open.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ExitDialogListener implements MyPromptDialog.ClickListener {
    final SnsCommentActivity activity;

    ExitDialogListener(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }

    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void confirmButtonClick(View v) {
        this.activity.finish();
    }
}
