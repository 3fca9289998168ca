/*
 * Listens for the basic_info_changed broadcast on behalf of a listener whose interface declares no
 * methods; onReceive returns early when no listener was given and otherwise checks the action
 * without calling anything.
 */
package com.galrarel.qianbao.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class MyBasicInfoChangedReceiver extends BroadcastReceiver {

    private BasicInfoChangedListener listener;
    
    public interface BasicInfoChangedListener {
    }
    
    public MyBasicInfoChangedReceiver(BasicInfoChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 创建广播接收器意图过滤器集合
     */
    public static IntentFilter createIntentFilter() {
        IntentFilter f = new IntentFilter();
        // The action string must match what the sender broadcasts.
        f.addAction("basic_info_changed");
        return f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null)
            return;
        String action = intent.getAction();
        if ("basic_info_changed".equals(action)) {
        }
    }
}
