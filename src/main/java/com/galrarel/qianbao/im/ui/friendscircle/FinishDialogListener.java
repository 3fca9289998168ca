/*
 * Callbacks for a prompt in PhotoWallUploadActivity: the confirm button finishes the activity,
 * while the back-key and cancel handlers are empty, so those choices leave it running.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class FinishDialogListener implements MyPromptDialog.ClickListener {
    final PhotoWallUploadActivity activity;

    FinishDialogListener(PhotoWallUploadActivity photoWallUploadActivity) {
        this.activity = photoWallUploadActivity;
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
