/*
 * Shows one status-bar notification per package, using the package name's hash code as the id, so
 * the start, progress, complete and failed calls replace one another. Each package's builder is
 * cached and reused, and any call finding none creates one. Tapping the notification sends a
 * broadcast carrying the package name: cancel while downloading, install when complete, and
 * restart after a failure. cancelNotification removes both the cached builder and the visible
 * notification.
 */
package com.galrarel.qianbao.im.logic.appstore;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

import java.util.HashMap;
import java.util.Map;

public final class DownloadNotifier {
    /**
     * Builders keyed by package name, added by showStartNotification or created on demand, and
     * removed only by cancelNotification.
     */
    private Map<String, android.support.v4.app.NotificationCompat.Builder> notificationBuilders = new HashMap<String, android.support.v4.app.NotificationCompat.Builder>();

    /**
     * Application context taken when the notifier is constructed; it is also used to build the
     * broadcast PendingIntents.
     */
    private Context context = QianbaoApplication.getInstance();

    private NotificationManager notificationManager = (NotificationManager) this.context
            .getSystemService(Context.NOTIFICATION_SERVICE);

    private android.support.v4.app.NotificationCompat.Builder createBuilder() {
        android.support.v4.app.NotificationCompat.Builder buidler = new android.support.v4.app.NotificationCompat.Builder(
                context);
        buidler.setSmallIcon(R.drawable.notification_icon);
        // Auto-cancel set here lasts only until a caller overwrites notification.flags on the
        // built notification.
        buidler.setPriority(Notification.PRIORITY_MAX);
        buidler.setAutoCancel(true);
        return buidler;
    }

    public final void showStartNotification(String packageName, String appName) {
        Notification notification;
        long time = System.currentTimeMillis();
        android.support.v4.app.NotificationCompat.Builder builder = createBuilder();
        builder.setWhen(time);
        builder.setTicker(appName + "开始下载");
        builder.setContentTitle(appName);
        // Indeterminate bar, since no byte count is known yet.
        builder.setProgress(100, 0, true);
        builder.setContentText("正在下载");
        Intent intent = new Intent();
        intent.setAction("com.galrarel.qianbao.intent.action.CANCEL_DOWNLOAD");
        intent.putExtra("package_name", packageName);
        // The request code is the current time truncated to int; FLAG_UPDATE_CURRENT replaces the
        // extras of a matching PendingIntent.
        PendingIntent ppin = PendingIntent.getBroadcast(context, (int) time, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(ppin);
        notification = builder.build();
        // Assigning flags replaces the builder's flags, auto-cancel included, so the ongoing
        // notification stays after a tap and cannot be swiped away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Two packages whose names have equal hash codes would share one notification.
        this.notificationManager.notify(packageName.hashCode(), notification);
        this.notificationBuilders.put(packageName, builder);
    }

    public final void showProgressNotification(String packageName, String appName, int progress) {
        android.support.v4.app.NotificationCompat.Builder builder;
        builder = notificationBuilders.get(packageName);
        if (builder == null) {
            builder = createBuilder();
            notificationBuilders.put(packageName, builder);
        }
        if (builder != null) {
            Notification notification;
            long time = System.currentTimeMillis();
            builder.setContentTitle(appName);
            // Determinate bar out of 100; for example, progress 42 fills it to 42 and the text
            // reads "正在下载42%".
            builder.setProgress(100, progress, false);
            builder.setContentText("正在下载" + progress
                    + "%");
            Intent cancelIntent = new Intent();
            cancelIntent.setAction("com.galrarel.qianbao.intent.action.CANCEL_DOWNLOAD");
            cancelIntent.putExtra("package_name", packageName);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, (int) time, cancelIntent,
                    134217728);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            // when is set directly on the built notification, so each update shows its own time.
            notification.when = time;
            this.notificationManager.notify(packageName.hashCode(), notification);

        }
    }

    public final void showCompleteNotification(String packageName, String appName) {
        android.support.v4.app.NotificationCompat.Builder builder;
        builder = notificationBuilders.get(packageName);
        if (builder == null) {
            builder = createBuilder();
            notificationBuilders.put(packageName, builder);
        }
        if (builder != null) {
            Notification notification;
            long time = System.currentTimeMillis();
            builder.setTicker(appName + "下载完成");
            builder.setContentTitle(appName);
            // A max and progress of zero remove the progress bar left on the reused builder.
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成,点击安装");
            Intent installIntent = new Intent();
            installIntent.setAction("com.galrarel.qianbao.intent.action.INSTALL_APP");
            installIntent.putExtra("package_name", packageName);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, (int) time, installIntent,
                    134217728);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            // Finished and failed notifications use auto-cancel instead of the ongoing flag, so
            // they can be dismissed and disappear when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = time;
            this.notificationManager.notify(packageName.hashCode(), notification);

        }
    }

    public final void showFailedNotification(String packageName, String appName) {
        android.support.v4.app.NotificationCompat.Builder builder;
        builder = notificationBuilders.get(packageName);
        if (builder == null) {
            builder = createBuilder();
            notificationBuilders.put(packageName, builder);
        }
        if (builder != null) {
            Notification notification;
            long time = System.currentTimeMillis();
            builder.setTicker(appName + "下载失败");
            builder.setContentTitle(appName);
            builder.setProgress(0, 0, false);
            builder.setContentText("下载失败，点击重新下载");
            Intent restartIntent = new Intent();
            // Tapping sends a restart request for the package named in the extra.
            restartIntent.setAction("com.galrarel.qianbao.intent.action.RESTART_DOWNLOAD");
            restartIntent.putExtra("package_name", packageName);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, (int) time, restartIntent,
                    134217728);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = time;
            this.notificationManager.notify(packageName.hashCode(), notification);

        }
    }

    public final void cancelNotification(String packageName) {
        // With the builder removed, any later call for this package starts from a fresh default
        // builder.
        this.notificationBuilders.remove(packageName);
        this.notificationManager.cancel(packageName.hashCode());
    }
}
