/*
 * Public entry point that checks preconditions and hands initialization to an InitTask. init
 * stamps the start time, rejects the call with code 101 while the shared DeviceIdRequester is busy
 * or with code 102 when the ticket is empty, and otherwise passes the application context on.
 * Rejections reach the user only when a callback is given; the call returns either way.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;
import android.text.TextUtils;

import com.dorsatec.sdk.security.base.log.Logger;
import com.dorsatec.sdk.security.deviceid.DeviceIdCollector;

/**
 * SDK入口
 */
public class EgisSdk extends BaseSdk {

    private InitTask initTask;

    public EgisSdk() {
        initTask = new InitTask();
    }

    /**
     * Returns a fixed version string.
     */
    public static String getVersion() {
        return "4.4.2f";
    }

    /**
     * 初始化 SDK
     */
    public final void init(Context context, SdkConfig config, ResultCallback callback) {
        // timings[4] is the start stamp that the later total-time figures subtract from.
        DeviceIdCollector.timings[4] = System.currentTimeMillis();

        Logger.debug("init start", DeviceIdCollector.timings[4] + "");

        this.config = config;

        final DeviceIdRequester requester = DeviceIdRequester.getInstance();

        if (requester.inProgress) {
            if (callback != null) {
                ActionResult result = new ActionResult();

                result.setCode(101);
                result.setMessage("sdk is initializing, please don't init repeatedly");

                callback.actionFailed(result);
            }

            return;
        }

        // TextUtils.isEmpty treats both null and "" as missing; SdkConfig starts with an empty
        // ticket, so setTicket must be called before init.
        if (TextUtils.isEmpty(config.getTicket())) {
            if (callback != null) {
                ActionResult result = new ActionResult();
                result.setCode(102);
                result.setMessage("invalid parameter, please set session");
                callback.actionFailed(result);
            }
            return;
        }

        // Passing the application context means the long-lived task and requester do not hold the
        // caller's own context.
        initTask.init(context.getApplicationContext(), config, callback);
    }

    protected final void setContext(Context context){
        this.context = context;
    }

    protected Context context;

    private SdkConfig config;
}
