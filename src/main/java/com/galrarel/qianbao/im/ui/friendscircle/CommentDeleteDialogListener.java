/*
 * Prompt-dialog callbacks for deleting one comment. Confirming passes the stored comment uuid to
 * SnsDetailActivity.deleteComment. Cancel and the back key do nothing, so the comment stays.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class CommentDeleteDialogListener
        implements MyPromptDialog.ClickListener {

    /**
     * Captured when the dialog is built; it is the only thing that decides which comment confirm
     * deletes.
     */
    final String commentUuid;
    final SnsDetailActivity activity;

    CommentDeleteDialogListener(SnsDetailActivity activity, String commentUuid){
        this.activity = activity;
        this.commentUuid = commentUuid;
    }

    @Override
    public final void confirmButtonClick(View view) {
        SnsDetailActivity.deleteComment(activity, commentUuid);
    }

    @Override
    public final void cancelButtonClick(View view) { }

    @Override
    public final void backKeyClick(DialogInterface dialog) { }
}
