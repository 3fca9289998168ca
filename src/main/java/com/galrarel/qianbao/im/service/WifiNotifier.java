/*
 * Shows one Wi-Fi notification at a time and tracks whether it is visible. showNotification
 * registers a delete receiver and posts the notification only when none is showing; when the user
 * dismisses it, the delete broadcast reaches WifiDeleteReceiver, which resets the flag and
 * unregisters. cancelNotification removes it from code. The notified flag keeps receiver
 * registration and the visible notification in step.
 */
package com.galrarel.qianbao.im.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.ui.wifi.QBWifiActivity;
import com.galrarel.qianbao.im.utils.LogX;

public final class WifiNotifier {

    private NotificationCompat.Builder builder;

    /**
     * Built from the package name when the class loads, so the application instance must already
     * exist; the same string serves the intent filter and the delete PendingIntent.
     */
    static final String deleteAction = QianbaoApplication.getInstance().getPackageName() + ".delete.notify";

    private BroadcastReceiver receiver = new WifiDeleteReceiver(this);

    /**
     * True from a show until a delete broadcast or cancel; package-private so the receiver can
     * reset it.
     */
    boolean notified = false;

    private Context context;

    private NotificationManager notificationManager;

    private Uri soundUri;

    private static WifiNotifier instance;

    private WifiNotifier() {
        context = QianbaoApplication.getInstance();
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/"
                + R.raw.qbwfiplussection);
    }

    public static WifiNotifier getInstance() {
        if (instance == null) {
            instance = new WifiNotifier();
        }
        return instance;
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so this is called only on paths where showNotification has registered it.
     */
    void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }

    public void showNotification(QBWifiInfo qbWifiInfo) {
        // 如果已经显示了通知，则不重复显示
        if (notified) {
            LogX.getInstance().i("QBWifiMsgNotifier", "wifi signal is alreay notified");
            return;
        }
        // 1.注册广播接收器，用于处理通知被删除时的事件
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(deleteAction);
        // Registered on each show; the notified check above prevents a second registration while
        // the first is active.
        context.registerReceiver(receiver, intentFilter);

        // 2.通知的各项属性设置
        Bitmap icon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_launcher);

        builder = new NotificationCompat.Builder(context);
        builder.setLargeIcon(icon);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setPriority(Notification.PRIORITY_MAX);

        builder.setContentTitle("示例WIFI");
        builder.setContentText(qbWifiInfo.getWifiName());

        builder.setTicker("示例WIFI");

        //设置指示灯颜色
        builder.setLights(0xff00ff00, 300, 1000);
        builder.setSound(soundUri);

        // 振动使用默认设置
        builder.setDefaults(Notification.DEFAULT_VIBRATE);

        // 3.点击通知或者点击删除按钮后所要执行的动作
        Intent intent = new Intent(context, QBWifiActivity.class);
        // NEW_TASK is needed because the context is the application rather than an activity;
        // CLEAR_TOP brings an existing QBWifiActivity forward instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Truncated to int; after about 24.8 days of uptime the value wraps and may be negative,
        // which is still a valid request code.
        int intentId = (int)SystemClock.uptimeMillis();

        PendingIntent pendingIntent = PendingIntent.getActivity(context, intentId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 点击删除通知后
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, intentId, new Intent(
                deleteAction), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(deleteIntent);
        builder.setContentIntent(pendingIntent);

        // 4.显示通知
        Notification notification = builder.build();
        // The layout resource id doubles as the notification id, and cancelNotification cancels
        // with the same id.
        notificationManager.notify(R.layout.qb_wifi_notify, notification);
        notified = true;
    }

    public void cancelNotification() {
        if (notified) {
            notified = false;
            unregisterReceiver();
            NotificationManager notificationManager = (NotificationManager) QianbaoApplication.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(R.layout.qb_wifi_notify);
        }
    }

}
