/*
 * Cancel handler for the video error dialog: cancelling the dialog, which it allows, leaves the
 * study screen through the activity's back-press handling.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;

/*package*/ final class VideoErrorDialogCancelListener implements DialogInterface.OnCancelListener {

    final VideoErrorListener videoErrorListener;

    /*package*/ VideoErrorDialogCancelListener(VideoErrorListener videoErrorListener) {
        this.videoErrorListener = videoErrorListener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        videoErrorListener.activity.onBackPressed();
    }

}
