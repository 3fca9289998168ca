/*
 * Runnable that performs the device info POST off the calling thread. It hands the collector the
 * URL, the request parameters and the Handler bound to DeviceIdRequester, whose handleMessage
 * processes the reply.
 */
package com.dorsatec.sdk.security.base;

import android.os.Handler;

import com.dorsatec.sdk.security.deviceid.DeviceIdCollector;

import java.util.Map;

/**
 * 提交任务
 */
final class PostTask implements Runnable {

    final DeviceIdRequester requester;

    final DeviceIdCollector collector;

    final String url;

    final Map map;

    final Handler handler;

    PostTask(DeviceIdRequester requester, DeviceIdCollector collector, String url, Map map, Handler handler) {
        this.requester = requester;
        this.collector = collector;
        this.url = url;
        this.map = map;
        this.handler = handler;
    }

    @Override
    public final void run() {
        collector.submitDeviceInfo(url, "post", map, handler);
    }
}
