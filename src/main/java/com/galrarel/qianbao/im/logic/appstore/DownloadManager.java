/*
 * Central holder for app downloads: it owns the observer list, the task queue and the notifier
 * that each AppDownloadTask reports through. startDownload creates a task and starts it only if
 * the queue accepts it, and cancelAll cancels every pending task before emptying the queue. The
 * observer methods are synchronized on the manager, so registering and notifying do not
 * interleave.
 */
package com.galrarel.qianbao.im.logic.appstore;

import android.text.TextUtils;

import com.galrarel.qianbao.im.cache.store.Cacheable;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.logic.chat.audio.AudioMsgListener;
import com.galrarel.qianbao.im.model.appstore.AppItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadManager {
    private final ArrayList<AudioMsgListener> items = new ArrayList();

    private AppListManager taskQueue = new AppListManager();

    private DownloadNotifier notifier = new DownloadNotifier();

    public final synchronized void removeObserver(AudioMsgListener o) {
        items.remove(o);
    }

    public final synchronized void addObserver(AudioMsgListener o) {
        items.add(o);
    }

    /**
     * Observers are called in registration order on the caller's thread while the manager lock is
     * held.
     */
    public final synchronized void notifyObservers(Cacheable item) {
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            ((AudioMsgListener) iterator.next()).onChanged(item);
        }
    }

    public final AppListManager getTaskQueue() {
        return taskQueue;
    }

    public final DownloadNotifier getNotifier() {
        return notifier;
    }

    public final void startDownload(AppItem app) {
        // Null apps and empty package names are ignored, because the package name keys both the
        // files and the notifications.
        if ((app == null) || (TextUtils.isEmpty(app.packageName)))
            return;
        AppDownloadTask task = new AppDownloadTask(app, this);
        // addApp decides whether the task is accepted; if it returns false, no download starts.
        if (this.taskQueue.addApp(task))
            task.startDownload();
    }

    public final void cancelAll() {
        Iterator iterator = this.taskQueue.getPendingApps()
                .iterator();
        while (iterator.hasNext())
            ((AppDownloadTask) iterator.next()).cancel(false);
        this.taskQueue.clear();
    }

    /**
     * Same path that AppDownloadTask.getFilePath gives for ".apk".
     */
    public static String getApkPath(String packageName) {
        return AppConfig.apkDir + "/" + packageName + ".apk";
    }
}
