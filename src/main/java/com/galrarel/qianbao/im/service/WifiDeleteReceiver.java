/*
 * Receives the notification's delete broadcast: clears the notified flags in both WifiNotifier and
 * QBWifiService so a later notification can be shown, and unregisters itself.
 */
package com.galrarel.qianbao.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.utils.LogX;

final class WifiDeleteReceiver extends BroadcastReceiver{
    final WifiNotifier notifier;
    WifiDeleteReceiver(WifiNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (WifiNotifier.deleteAction.equals(intent.getAction())) {
            LogX.getInstance().i("QBWifiMsgNotifier", "delete notify");
            notifier.notified = false;
            QBWifiService.notified = false;
            // Undoes the registration made in showNotification; cancelNotification then sees
            // notified false and does not unregister again.
            notifier.unregisterReceiver();
        }
    }
}
