/*
 * Turns the wallet_changed broadcast into an onWalletChanged call on the listener given at
 * construction; register it with the filter from createIntentFilter.
 */
package com.galrarel.qianbao.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class MyWalletChangedReceiver extends BroadcastReceiver {

    private WalletChangedListener listener;
    
    public interface WalletChangedListener {
        void onWalletChanged();
    }
    
    public MyWalletChangedReceiver(WalletChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 创建广播接收器意图过滤器集合
     */
    public static IntentFilter createIntentFilter() {
        IntentFilter f = new IntentFilter();
        f.addAction("wallet_changed");
        return f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener every broadcast is dropped; the action check guards against
        // registration with a wider filter.
        if (listener == null)
            return;
        String action = intent.getAction();
        if ("wallet_changed".equals(action)) {
        	listener.onWalletChanged();
        }
    }
}
