/*
 * Starts the first device ID request and, through requestAgain, a follow-up one. init keeps the
 * context and server URL, stores the config in ResultStore for later use, and picks the call by
 * whether a uuid is already stored on the device.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;
import android.text.TextUtils;

import com.dorsatec.sdk.security.deviceid.DeviceInfoCollector;

/**
 * 初始化任务
 */
final class InitTask extends BaseSdk {

    Context context;

    String serverUrl;

    /**
     * 首次请求成功后再次请求设备ID
     */
    void requestAgain(Context context, SdkConfig config) {
        DeviceIdRequester requester = DeviceIdRequester.getInstance();

        // A null serverUrl falls back to the base class default; the endpoint path is appended to
        // either.
        String url = serverUrl == null ? defaultServerUrl : serverUrl;

        // getSessionCode fills the partnerCode argument, and the ticket is sent as the session
        // value.
        requester.request(context, config.getSessionCode(), config.getSecurityKey(), new InitRetryCallback(this), url + "/rest/device/deviceId/v3", config.getTicket());
    }

    @Override
    protected final void init(Context context, SdkConfig config, ResultCallback callback) {
        this.context = context;
        this.serverUrl = config.getServerUrl();

        final ResultStore store = ResultStore.getInstance();

        store.setConfig(config);

        DeviceIdRequester requester = DeviceIdRequester.getInstance();

        String url = serverUrl == null ? defaultServerUrl : serverUrl;

        String localUuid = DeviceInfoCollector.getStoredValue(context, DeviceInfoCollector.uuidKey);

        // With a stored uuid the request also collects data through requestAndCollect and reports
        // through InitCallback; without one it uses request and InitFallbackCallback.
        if (!TextUtils.isEmpty(localUuid)) {
            requester.requestAndCollect(context, config.getSessionCode(), config.getSecurityKey(), new InitCallback(this, callback, store), url + "/rest/device/deviceId/v3", config.getTicket());
        } else {
            requester.request(context, config.getSessionCode(), config.getSecurityKey(), new InitFallbackCallback(this, callback, store), url + "/rest/device/deviceId/v3", config.getTicket());
        }
    }
}
