/*
 * Button handler for the video error dialog: confirm leaves the study screen through
 * onBackPressed, while cancel and the back key do nothing here.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/*package*/ final class VideoErrorDialogClickListener implements MyPromptDialog.ClickListener {

    final VideoErrorListener videoErrorListener;

    /*package*/ VideoErrorDialogClickListener(VideoErrorListener videoErrorListener) {
        this.videoErrorListener = videoErrorListener;
    }

    @Override
    public final void confirmButtonClick(View view) {
        videoErrorListener.activity.onBackPressed();
    }

    /**
     * A cancelled dialog leaves the screen through VideoErrorDialogCancelListener, which is
     * installed alongside this listener.
     */
    @Override
    public final void cancelButtonClick(View view) {

    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {

    }
}
