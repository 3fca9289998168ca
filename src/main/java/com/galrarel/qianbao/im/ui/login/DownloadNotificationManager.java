/*
 * Shows and updates one ongoing download notification with a progress bar. getInstance keeps a
 * single shared manager. showNotification must run first to build the notification. After that,
 * updateProgress rewrites its bar and percentage text and posts it again, and cancelNotification
 * removes it. Every post and cancel uses one fixed id, so each call replaces the same entry
 * instead of adding another.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galrarel.qianbao.R;

public final class DownloadNotificationManager
{

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static DownloadNotificationManager instance = null;
    private int notificationId;
    private NotificationManager notificationManager;
    private Notification notification;
    private int lastProgress;

    private DownloadNotificationManager(Context context)
    {
        notificationId = 1000;
        lastProgress = 0;
        notificationManager = (NotificationManager)context.getSystemService("notification");
    }

    public static DownloadNotificationManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DownloadNotificationManager(context);
        }
        return instance;
    }

    public final void showNotification(Context context)
    {
        // Resetting to 0 lets the first updateProgress of a new download through, whatever its
        // value.
        lastProgress = 0;
        notification = new Notification(android.R.drawable.stat_sys_download, "\u6B63\u5728\u4E0B\u8F7D", System.currentTimeMillis());
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification);
        notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
        notification.contentView.setTextViewText(R.id.down_tv, "\u6B63\u5728\u4E0B\u8F7D");
        notification.flags = 0x20;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(notificationId, notification);
    }

    public final void updateProgress(int i)
    {
        // Only rising values after the first are shown: with lastProgress at 40, a call with 40 or
        // 35 returns early and a call with 41 updates.
        if (lastProgress != 0 && i - lastProgress <= 0)
        {
            return;
        }
        lastProgress = i;
        // Before showNotification has run there is nothing to update, though lastProgress is still
        // recorded.
        if (notification != null)
        {
            notification.contentView.setProgressBar(R.id.pb, 100, i, false);
            notification.contentView.setImageViewResource(R.id.img, R.drawable.ic_launcher);
            notification.contentView.setTextViewText(R.id.progress_tv, (new StringBuilder()).append(i).append("%").toString());
            notificationManager.notify(notificationId, notification);
        }
    }

    public final void cancelNotification()
    {
        if (notificationManager != null)
        {
            notificationManager.cancel(notificationId);
        }
    }
}
