/*
 * Runnable used by requestAndCollect: like PostTask, but on its worker thread it calls
 * collectAndSubmit instead of submitDeviceInfo, with the same URL, parameters and Handler bound to
 * DeviceIdRequester.
 */
package com.dorsatec.sdk.security.base;

import android.os.Handler;

import com.dorsatec.sdk.security.deviceid.DeviceIdCollector;

import java.util.Map;

final class PostTaskAlt implements Runnable {

    final DeviceIdRequester requester;

    final DeviceIdCollector collector;

    final String url;

    final Map map;

    final Handler handler;

    PostTaskAlt(DeviceIdRequester requester, DeviceIdCollector collector, String url, Map map, Handler handler) {
        this.requester = requester;
        this.collector = collector;
        this.url = url;
        this.map = map;
        this.handler = handler;
    }

    @Override
    public final void run() {
        collector.collectAndSubmit(url, "post", map, handler);
    }
}
