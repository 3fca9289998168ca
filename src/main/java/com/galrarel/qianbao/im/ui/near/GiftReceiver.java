/*
 * Forwards the gift unread-sync broadcast to a listener. createFilter builds the filter for that
 * single action to register this receiver with. onReceive calls onSync only for that action, and
 * does nothing when no listener was supplied.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 礼物接收器
 */
public class GiftReceiver extends BroadcastReceiver {

    /**
     * May be null; onReceive checks for that before calling onSync.
     */
    private UnreadSyncListener listener;

    public static IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galrarel.qianbao.im.action.SYNC_GIFT_UNREAD_MSG");
        return filter;
    }

    public GiftReceiver(UnreadSyncListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.galrarel.qianbao.im.action.SYNC_GIFT_UNREAD_MSG".equals(action)) {
            if (listener != null) {
                listener.onSync();
            }
        }
    }

    public interface UnreadSyncListener {
        public void onSync();
    }
}
