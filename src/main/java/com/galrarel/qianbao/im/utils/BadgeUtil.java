package com.galrarel.qianbao.im.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The unread count on the launcher icon. Stock Android shows it from the notification itself, so
 * the count is set as the notification's number; no launcher here takes a count of its own, so
 * the answer is always "not posted" and the caller posts the notification.
 */
public class BadgeUtil {

    public static boolean setBadgeCount(NotificationManager manager, Notification notification, Context context,
            int count, int smallIcon) {
        if (notification != null) {
            notification.number = Math.max(0, count);
        }
        return false;
    }
}
