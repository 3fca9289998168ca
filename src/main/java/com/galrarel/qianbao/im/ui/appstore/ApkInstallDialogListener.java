/*
 * Handles the buttons of a prompt shown for an APK file that is already on disk. Confirm deletes
 * the file and downloads the app again, reusing a queued task for the same package if there is
 * one. Cancel hands the existing file to the system's package-archive viewer. Both buttons dismiss
 * the dialog; the back key does nothing and leaves it open.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.appstore.AppDownloadTask;
import com.galrarel.qianbao.im.model.appstore.AppItem;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.io.File;

final class ApkInstallDialogListener implements MyPromptDialog.ClickListener {
    final QBaoAppStoreActivity activity;
    final File apkFile;
    final AppItem appItem;
    final MyPromptDialog dialog;

    ApkInstallDialogListener(QBaoAppStoreActivity activity, File apkFile, AppItem appItem, MyPromptDialog dialog) {
        this.activity = activity;
        this.apkFile = apkFile;
        this.appItem = appItem;
        this.dialog = dialog;
    }

    @Override
    public void confirmButtonClick(View v) {
        this.apkFile.delete();
        // A task that is found by package name but has no item is treated like no task, so the
        // manager starts a fresh download.
        AppDownloadTask downloadTask = this.activity.appStoreManager.getTaskQueue().findByPackage(this.appItem.packageName);
        if (downloadTask == null || downloadTask.getItem() == null) {
            this.activity.appStoreManager.startDownload(this.appItem);
        } else {
            // An empty download id on the item keeps the id already stored on the task.
            if (!TextUtils.isEmpty(this.appItem.downloadId)) {
                downloadTask.getItem().downloadId = this.appItem.downloadId;
            }
            downloadTask.startDownload();
        }
        this.dialog.dismissDialog();
    }

    @Override
    public void cancelButtonClick(View v) {
        Intent i = new Intent("android.intent.action.VIEW");
        // The activity is started from the application context, which is not an Activity, so
        // Android requires the new-task flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + this.apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
        QianbaoApplication.getInstance().startActivity(i);
        this.dialog.dismissDialog();
    }

    @Override
    public void backKeyClick(DialogInterface dialogInterface) {
    }
}
