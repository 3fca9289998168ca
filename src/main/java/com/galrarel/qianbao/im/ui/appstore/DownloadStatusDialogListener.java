/*
 * Closes the download status screen from every button of its prompt dialog. Only confirm first
 * cancels the download task, passing true to cancel, and it skips that step when no task was
 * given. Cancel and the back key just finish the activity.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.logic.appstore.AppDownloadTask;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DownloadStatusDialogListener implements MyPromptDialog.ClickListener {
    final AppDownloadSatusActivity activity;
    final AppDownloadTask downloadTask;

    DownloadStatusDialogListener(AppDownloadSatusActivity activity, AppDownloadTask downloadTask) {
        this.activity = activity;
        this.downloadTask = downloadTask;
    }

    @Override
    public void confirmButtonClick(View v) {
        if (this.downloadTask != null) {
            this.downloadTask.cancel(true);
        }
        this.activity.finish();
    }

    @Override
    public void cancelButtonClick(View v) {
        this.activity.finish();
    }

    @Override
    public void backKeyClick(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
