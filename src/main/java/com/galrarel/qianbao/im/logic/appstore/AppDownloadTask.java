/*
 * Tracks one app download. It owns the resumable request, turns byte counts into a percent, keeps
 * a status code, and reports each change to the DownloadManager's observers and notifier.
 * startDownload queues the request, then onProgress, complete and fail update the task as the
 * download runs, while cancel and pause come from outside. The request field doubles as the "live"
 * flag: these three callbacks are ignored once it is cleared or cancelled. On completion, the .tmp
 * file becomes the .apk and the task is marked ready in the manager's queue.
 */
package com.galrarel.qianbao.im.logic.appstore;

import com.android.volley.Request;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.cache.store.Cacheable;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.appstore.AppItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.utils.FileUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.io.File;

public class AppDownloadTask implements Cacheable {
    static final String TAG = AppDownloadTask.class.getSimpleName();

    // Values of status
    static final int STATUS_CANCELED = 0;
    /**
     * Observers read these values through getStatus; only STATUS_DOWNLOADED makes the response
     * listener open the installer.
     */
    static final int STATUS_STARTED = 1;
    static final int STATUS_PAUSED = 2;
    static final int STATUS_DOWNLOADED = 3;
    static final int STATUS_FAILED = 4;

    private DownloadManager manager;

    private long totalBytes;

    /**
     * Last count passed to onProgress; it also becomes the start offset of the next startDownload.
     */
    private long downloadedBytes;

    private AppDownloadRequest request;

    /**
     * Whole percent, computed as 100 * downloaded / total and truncated.
     */
    private int progress;

    /**
     * Reset to 0 on start, so the first percent change always passes the 500 ms throttle.
     */
    private long lastUpdateTime = 0L;

    AppItem item;

    int status = STATUS_STARTED;

    /**
     * Final file path, which is the .apk path after a successful complete; the response listener
     * passes it to the installer.
     */
    String savedPath;

    // Reports a finished download to the store server.
    static void reportDownloadEnd(AppDownloadTask task) {
        // Method 1 is POST in Volley.
        QBJsonObjectRequest request = new QBJsonObjectRequest(1, "http://appstore.example/wap/app/downloadStatisticEnd",
                null, new DownloadResponseHandler(task), new DownloadErrorHandler(task));
        // MD5 of the download id, device IMEI, user id and a fixed salt, joined in that order with
        // no separators.
        String signature = MD5.getHashString(task.item.downloadId
                + Utils.getImei(QianbaoApplication.getInstance().getApplicationContext())
                + HomeUserInfo.getInstance().getUserId() + "APPSTORE_SIGN_SALT");
        request.addParams("downloadId", task.item.downloadId);
        request.addParams("sig", signature);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    public AppDownloadTask(AppItem app, DownloadManager manager) {
        this.manager = manager;
        item = app;
        progress = 0;
        status = STATUS_STARTED;
    }

    public final AppItem getItem() {
        return item;
    }

    public final Request<?> startDownload() {
        // While a live request exists this does nothing, so repeated calls return the same request
        // instead of queuing a second download.
        if (request == null || request.isCanceled()) {
            LogX.getInstance().i(TAG, "start download...");
            lastUpdateTime = 0;
            manager.notifyObservers(this);
            request = new AppDownloadRequest(item.downloadUrl, new DownloadResponseListener(this),
                    new DownloadErrorListener(this));
            // Resume only while a partial or finished file is still on disk.
            if (downloadedBytes > 0 && !hasTmp() && !hasApk()) {
                // For example, 3000000 bytes were counted but both files are gone, so the offset
                // drops to 0 and the download starts over.
                downloadedBytes = 0;
            }
            request.setStartPosition(downloadedBytes);
            request.setAppItem(this);
            // Every download request gets this same tag on the download queue.
            request.setTag(AppDownloadRequest.LOCK);
            QianbaoApplication.getInstance().getDownloadQueue().add(request);
            manager.getNotifier().showStartNotification(item.packageName, item.appName);
        }
        return request;
    }

    /**
     * Only a live request is cancelled and its status changed, but the notification is always
     * cleared. With removeFromQueue false, the caller removes the task from the queue itself, as
     * cancelAll does with clear.
     */
    public final void cancel(boolean removeFromQueue) {
        LogX.getInstance().i(TAG, "cancel");
        if (null != request && !request.isCanceled()) {
            request.cancel();
            request = null;
            status = STATUS_CANCELED;
            manager.notifyObservers(this);
        }
        manager.getNotifier().cancelNotification(item.packageName);
        if (removeFromQueue) {
            manager.getTaskQueue().removeApp(this);
        }
    }

    public final void onProgress(long downloaded, long total) {
        // Callbacks for a cleared or cancelled request are ignored, and a total of 0 returns early
        // to avoid dividing by zero.
        if (request != null && !request.isCanceled()) {
            LogX.getInstance().i(TAG, "download progress: " + total + "  " + downloaded);
            if (total == 0) {
                return;
            }
            this.totalBytes = total;
            this.downloadedBytes = downloaded;
            int previousProgress = this.progress;
            // For example, 1500000 of 3000000 bytes gives 150000000 / 3000000 = 50. The product is
            // a long, so large files do not overflow int.
            this.progress = (int) ((100 * downloaded) / total);
            // Observers hear only whole-percent changes.
            if (this.progress == previousProgress) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            // Throttle updates to one per 500 ms, except for the final one.
            if ((currentTime - lastUpdateTime <= 500) && (progress != 100)) {
                // A skipped update still leaves progress at its new value. For example, 41 reached
                // 300 ms after 40 is stored but not announced, and a later call at 41 returns
                // early above.
                return;
            }
            this.lastUpdateTime = currentTime;
            manager.notifyObservers(this);
            manager.getNotifier().showProgressNotification(item.packageName, item.appName, progress);
        }
    }

    /**
     * Only sets the status and notifies; it neither cancels the request nor changes the
     * notification.
     */
    public final void pause() {
        status = STATUS_PAUSED;
        manager.notifyObservers(this);
    }

    public final void complete(String savedPath) {
        // Ignored unless the request is still live, so a completion that arrives after cancel
        // leaves the task cancelled.
        if (null != request && !request.isCanceled()) {
            LogX.getInstance().i(TAG, "download success");
            this.progress = 100;
            this.status = STATUS_DOWNLOADED;
            File file = new File(savedPath);
            if (file.exists()) {
                // For example, apkDir/pkg.tmp becomes apkDir/pkg.apk. replace swaps every ".tmp"
                // in the path, not only the suffix.
                String apkPath = savedPath.replace(".tmp", ".apk");
                // If the rename fails, the file is copied instead, and the .tmp is deleted only
                // after a successful copy; savedPath points to the .apk path either way.
                if (!file.renameTo(new File(apkPath)) && FileUtil.copyFile(savedPath, apkPath)) {
                    file.delete();
                }
                savedPath = apkPath;
            }
            // A path that does not exist is stored unchanged.
            this.savedPath = savedPath;
            // The task is marked ready in the queue before observers are notified.
            manager.getTaskQueue().markReady(this);
            manager.notifyObservers(this);
            // Clearing the request makes later progress, complete and fail calls no-ops, and lets
            // startDownload build a new request.
            request = null;
            manager.getNotifier().showCompleteNotification(item.packageName, item.appName);
        }
    }

    public final void fail() {
        if (null != request && !request.isCanceled()) {
            LogX.getInstance().i(TAG, "download failed");
            status = STATUS_FAILED;
            manager.notifyObservers(this);
            request = null;
            manager.getNotifier().showFailedNotification(item.packageName, item.appName);
        }
    }

    public final int getProgress() {
        return progress;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * hasApk and hasTmp only check whether a file exists at the getFilePath path; they do not look
     * at size or content.
     */
    public final boolean hasApk() {
        String path = this.getFilePath(".apk");
        File file = new File(path);
        return file.exists();
    }

    public final boolean hasTmp() {
        String path = this.getFilePath(".tmp");
        File file = new File(path);
        return file.exists();
    }

    public final String getFilePath(String type) {
        // For example, ".apk" gives apkDir/<packageName>.apk, the same path
        // DownloadManager.getApkPath builds.
        return AppConfig.apkDir + "/" + item.packageName + type;
    }
}
