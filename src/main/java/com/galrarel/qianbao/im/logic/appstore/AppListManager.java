/*
 * Keeps the app store's apps in two lists, a pending download queue and a list of finished apps,
 * and allows each package name only once across both. Tasks enter through addApp and move from
 * pending to ready through markReady. They leave through removeApp, which picks the list by the
 * task's progress. Lookups by package name search ready apps first, and getAllApps lists them
 * first as well.
 */
package com.galrarel.qianbao.im.logic.appstore;

import java.util.ArrayList;

public final class AppListManager {

    private ArrayList<AppDownloadTask> pendingApps = new ArrayList<AppDownloadTask>();
    private ArrayList<AppDownloadTask> readyApps = new ArrayList<AppDownloadTask>();

    /**
     * 获取列表中所有的APP，已下载的APP靠前展示
     */
    public final ArrayList<AppDownloadTask> getAllApps() {
        ArrayList<AppDownloadTask> apps = new ArrayList<AppDownloadTask>();
        apps.addAll(readyApps);
        apps.addAll(pendingApps);
        return apps;
    }

    /**
     * 获取下载队列
     */
    public final ArrayList<AppDownloadTask> getPendingApps() {
        // Returns the live list, so any change a caller makes alters this manager's queue.
        return pendingApps;
    }

    /**
     * 标记APP为已下载，并将其移到readyApps列表
     */
    public final void markReady(AppDownloadTask app) {
        pendingApps.remove(app);
        // The app is added to readyApps even when it was not in the pending list.
        readyApps.add(app);
    }

    /**
     * 新增一个APP到APP列表中
     * @return 新增app失败，返回false,新增成功，返回true
     */
    public final boolean addApp(AppDownloadTask app) {
        // Duplicates are matched by packageName, so a second task for a package that is already
        // ready or queued returns false and nothing is added.
        for (AppDownloadTask appWapper : readyApps) {
            if(appWapper.getItem().packageName.equals(app.getItem().packageName)) {
                return false;
            }
        }

        for (AppDownloadTask appWapper : pendingApps) {
            if(appWapper.getItem().packageName.equals(app.getItem().packageName)) {
                return false;
            }
        }
        pendingApps.add(app);
        return true;
    }

    /**
     * 将一个APP从APP列表中删除
     */
    public final void removeApp(AppDownloadTask appItem) {
        // Progress below 100 counts as still downloading, so the task is cancelled and dropped
        // from the queue; otherwise it is taken out of readyApps.
        if (appItem.getProgress() < 100) {
            appItem.cancel(false);
            pendingApps.remove(appItem);
        } else {
            readyApps.remove(appItem);
        }
    }

    /**
     * 根据包名查询是否存在
     * @return 返回对应的APP, null:表示不存在
     */
    public final AppDownloadTask findByPackage(String packageName) {
        for (AppDownloadTask appWapper : readyApps) {
            if(appWapper.getItem().packageName.equals(packageName)) {
                return appWapper;
            }
        }

        for (AppDownloadTask appWapper : pendingApps) {
            if(appWapper.getItem().packageName.equals(packageName)) {
                return appWapper;
            }
        }
        return null;
    }

    /**
     * 根据包名查询对应的appItem，并设置进度
     * @return 返回此appItem， null：表示不存在该appItem
     */
    public final AppDownloadTask updateProgress(String packname, int progress) {
        AppDownloadTask appItem = findByPackage(packname);
        if (null != appItem) {
            // The progress value is passed to setStatus.
            appItem.setStatus(progress);
        }
        return appItem;
    }

    public final void clear() {
        pendingApps.clear();
        readyApps.clear();
    }
}
