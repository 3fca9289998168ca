/*
 * Turns broadcasts with the action android.intent.action.notification into onTaskCountChanged
 * calls on the listener given at construction.
 */
package com.galrarel.qianbao.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TaskCountChangedReceiver extends BroadcastReceiver {

    private TaskCountChangedListener listener;
    
    public interface TaskCountChangedListener {
        void onTaskCountChanged();
    }
    
    public TaskCountChangedReceiver(TaskCountChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 创建广播接收器意图过滤器集合
     */
    public static IntentFilter createIntentFilter() {
        IntentFilter f = new IntentFilter();
        // Senders must broadcast this exact action string for the listener to be called.
        f.addAction("android.intent.action.notification");
        return f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener turns every broadcast into a no-op, and other actions from a wider
        // registration are ignored.
        if (listener == null)
            return;
        String action = intent.getAction();
        if ("android.intent.action.notification".equals(action)) {
        	listener.onTaskCountChanged();
        }
    }
}
