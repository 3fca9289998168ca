/*
 * Success listener for the app download request. The result is the downloaded file, and if the
 * task is already marked downloaded, it opens the system package installer on the saved path and
 * then reports the finished download.
 */
package com.galrarel.qianbao.im.logic.appstore;

import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.File;

final class DownloadResponseListener implements Response.Listener {
    final AppDownloadTask owner;

    DownloadResponseListener(AppDownloadTask task) {
        owner = task;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        File file = (File) result;
        if (file != null) {
            LogX.getInstance().i(AppDownloadTask.TAG, "download result: " + file.getAbsolutePath());
            // Only a task whose status is STATUS_DOWNLOADED, as set by complete, is installed;
            // otherwise the file is only logged.
            if (owner.status == AppDownloadTask.STATUS_DOWNLOADED) {
                // Opens the system installer for the downloaded package.
                Intent installIntent = new Intent("android.intent.action.VIEW");
                // Needed because the activity is started from the application context rather than
                // from an activity.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uses the task's savedPath, the renamed .apk, instead of the result file's own
                // path.
                installIntent.setDataAndType(Uri.parse("file://" + owner.savedPath), "application/vnd.android.package-archive");
                QianbaoApplication.getInstance().startActivity(installIntent);
                AppDownloadTask.reportDownloadEnd(owner);
            }
        }
    }
}
