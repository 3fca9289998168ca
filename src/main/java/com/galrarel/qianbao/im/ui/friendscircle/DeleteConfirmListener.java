/*
 * Button callbacks for the delete-feed prompt built by DeleteFeedClickListener: back and cancel
 * have empty handlers, and confirm shows the detail activity's waiting dialog.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DeleteConfirmListener implements MyPromptDialog.ClickListener {
    final DeleteFeedClickListener owner;

    DeleteConfirmListener(DeleteFeedClickListener deleteFeedClickListener) {
        this.owner = deleteFeedClickListener;
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }

    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void confirmButtonClick(View v) {
        // The activity is reached through the owning click listener rather than through a
        // reference of its own.
        this.owner.activity.showWaitingDialog();
    }
}
