/*
 * Relays the request_ok and request_error broadcasts to the listener given at construction,
 * calling onRequestOk or onRequestError respectively.
 */
package com.galrarel.qianbao.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeUserInfoReceiver extends BroadcastReceiver {
    
    private HomeUserInfoListener listener;
    
    public HomeUserInfoReceiver(HomeUserInfoListener listener) {
        this.listener = listener;
    }
    
    /**
     * Register with this filter; the action strings must match those the sender broadcasts.
     */
    public static IntentFilter createIntentFilter() {
        IntentFilter f = new IntentFilter();
        f.addAction("request_ok");
        f.addAction("request_error");
        return f;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener makes every broadcast a no-op.
        if (this.listener == null)
            return;
        String action = intent.getAction();
        if ("request_ok".equals(action)) {
            this.listener.onRequestOk();
        }
        // A separate check rather than else-if; since an intent carries one action, at most one
        // callback runs.
        if ("request_error".equals(action)) {
            this.listener.onRequestError();
        }
    }
    
    public interface HomeUserInfoListener {
        void onRequestOk();
        void onRequestError();

    }
    
}
