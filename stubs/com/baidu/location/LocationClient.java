// Stand-in for the Baidu location SDK: there is no location service here, so each request answers a failed fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Location requests: with no location service each request answers (on the main thread) a failed fix. */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) { this.context = context; }

    public void registerLocationListener(BDLocationListener listener) { if (listener != null) listeners.add(listener); }
    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }
    public void setLocOption(LocationClientOption option) { this.option = option; }
    public LocationClientOption getLocOption() { return option; }

    public void start() { started = true; }
    public void stop() { started = false; }
    public boolean isStarted() { return started; }

    public int requestLocation() {
        if (!started) return 6;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(new BDLocation());
            }
        });
        return 0;
    }
}
