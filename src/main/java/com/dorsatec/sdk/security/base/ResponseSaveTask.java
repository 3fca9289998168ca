/*
 * Saves the uuid from a successful device ID reply to local storage on a worker thread. It reads
 * the stored app-type and uuid, and starts from the full stored parameter set when app-type is
 * missing. It then adds the uuid and a save time, and writes only if something was collected.
 */
package com.dorsatec.sdk.security.base;

import com.dorsatec.sdk.security.base.log.Logger;
import com.dorsatec.sdk.security.deviceid.DeviceInfoCollector;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 响应保存任务
 */
final class ResponseSaveTask implements Runnable {

    final DeviceIdRequester requester;

    final JSONObject responseData;

    ResponseSaveTask(DeviceIdRequester requester, JSONObject responseData) {
        this.requester = requester;
        this.responseData = responseData;
    }

    @Override
    public final void run() {
        try {
            Logger.debug("json data needed to save", NBSJSONObjectInstrumentation.toString(responseData));

            boolean appTypeMissing = false;

            Map<String, String> parameterMap = new HashMap<>();

            ArrayList<String> keys = new ArrayList<>();

            keys.add("app-type");
            keys.add(DeviceInfoCollector.uuidKey);

            Map<String, String> storedValues = DeviceInfoCollector.toParameterMap(keys);

            String appType = storedValues.get("app-type");

            // When app-type is absent, the write starts from getStoredParams, and the uuid is
            // written even if it has not changed.
            if (appType == null || "".equals(appType)) {
                parameterMap = DeviceInfoCollector.getStoredParams(requester.context);

                appTypeMissing = true;
            }

            if (responseData.has("uuid")) {
                String uuid = responseData.getString("uuid");

                Logger.debug("uuid", "\"" + uuid + "\"");

                String localUuid = storedValues.get(DeviceInfoCollector.uuidKey);

                // Example: stored uuid "abc", reply uuid "abc" and app-type present give a map
                // with only the save time; a reply of "xyz" adds the uuid too.
                if (localUuid == null || !localUuid.equals(uuid) || appTypeMissing) {
                    parameterMap.put(DeviceInfoCollector.uuidKey, uuid);
                }

                parameterMap.put(DeviceInfoCollector.timeSaveDidKey, System.currentTimeMillis() + "");
            }

            // A reply without a uuid and with app-type present leaves the map empty, so nothing is
            // written.
            if (!parameterMap.isEmpty()) {
                DeviceInfoCollector.storeParams(parameterMap);
            }
        } catch (Exception e) {
            // Any failure, including JSON or storage errors, is printed and dropped, and the
            // requester is not told.
            e.printStackTrace();
        }
    }
}
