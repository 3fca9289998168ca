/*
 * Sends a device ID request on a worker thread and handles the reply on the calling thread's
 * Handler. request and requestAndCollect store their arguments, build the parameter map and start
 * PostTask or PostTaskAlt. The reply comes back through handleMessage, which either signals
 * success through the RetryCallback or records the error in ResultStore and calls cancelRetry. The
 * retryCount and inProgress fields inherited from RetryPolicy are shared with EgisSdk, which
 * refuses a new init while inProgress is set.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dorsatec.sdk.security.base.log.Logger;
import com.dorsatec.sdk.security.deviceid.DeviceIdCollector;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备ID请求
 */
final class DeviceIdRequester extends RetryPolicy implements Handler.Callback {

    /**
     * Created lazily on the first getInstance call and reused for every later request.
     */
    private static DeviceIdRequester instance = null;

    /**
     * These fields hold the last arguments given to request or requestAndCollect; handleMessage
     * reuses them when it sends again.
     */
    Context context = null;

    private String partnerCode = null;

    private String securityKey = null;

    private String url = null;

    private String sessionId = null;

    private RetryCallback callback;

    protected static DeviceIdRequester getInstance() {
        if (instance == null) {
            instance = new DeviceIdRequester();
        }

        return instance;
    }

    /**
     * Sends only when isExhausted holds, that is when retryCount is zero or less; otherwise it
     * clears inProgress and returns without sending. userNo carries the endpoint URL and token
     * becomes the sessionId parameter. After a send retryCount is 1 or more, so cancelRetry in the
     * reply handler takes its failure branch.
     */
    protected final void request(Context context, String partnerCode, String securityKey, RetryCallback callback, String userNo, String token) {
        this.callback = callback;
        this.context = context;
        this.partnerCode = partnerCode;
        this.securityKey = securityKey;
        this.url = userNo;
        this.sessionId = token;

        if (!isExhausted()) {
            inProgress = false;
        } else {
            inProgress = true;

            DeviceIdCollector deviceIdCollector = DeviceIdCollector.getInstance(context);

            // Handler(this) binds to the calling thread's Looper, so handleMessage runs on that
            // thread and not on the worker thread.
            Handler handler = new Handler(this);

            Map<String, String> parameterMap = new HashMap<>();

            parameterMap.put("applicationId", "app");
            parameterMap.put("partnerCode", partnerCode);
            parameterMap.put("securityKey", securityKey);
            parameterMap.put("sessionId", token);

            new Thread(new PostTask(this, deviceIdCollector, userNo, parameterMap, handler)).start();

            // retryCount goes up as soon as the thread starts, not when the reply arrives.
            retryCount++;
        }
    }

    /**
     * Same steps as request, but the worker runs PostTaskAlt, which calls collectAndSubmit instead
     * of submitDeviceInfo.
     */
    protected final void requestAndCollect(Context context, String partnerCode, String securityKey, RetryCallback callback, String userNo, String token) {
        this.callback = callback;
        this.context = context;
        this.partnerCode = partnerCode;
        this.securityKey = securityKey;
        this.url = userNo;
        this.sessionId = token;

        if (!isExhausted()) {
            inProgress = false;
        } else {
            inProgress = true;

            DeviceIdCollector deviceIdCollector = DeviceIdCollector.getInstance(context);

            Handler handler = new Handler(this);

            Map<String, String> parameterMap = new HashMap<>();

            parameterMap.put("applicationId", "app");
            parameterMap.put("partnerCode", partnerCode);
            parameterMap.put("securityKey", securityKey);
            parameterMap.put("sessionId", token);

            new Thread(new PostTaskAlt(this, deviceIdCollector, userNo, parameterMap, handler)).start();

            retryCount++;
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        ResultStore resultStore = ResultStore.getInstance();

        // String.valueOf turns a missing responseStr into the text "null", which fails to parse
        // and lands in the JSONException branch.
        String responseStr = String.valueOf(message.getData().get("responseStr"));

        // ResultStore receives these defaults if parsing fails before code or message is read;
        // unparseable text gives code 0 and an empty message.
        int code = 0;
        String responseMessage = "";

        try {
            JSONObject rs = NBSJSONObjectInstrumentation.init(responseStr);

            code = rs.getInt("code");

            responseMessage = rs.getString("message");

            // Success needs both levels: top-level code 2015000 and, inside data (itself a JSON
            // string that is parsed a second time), a status equal to the string "1".
            if (2015000 == code) {
                JSONObject data = NBSJSONObjectInstrumentation.init(rs.getString("data"));

                if ("1".equals(data.getString("status"))) {
                    // Clearing inProgress and retryCount before onSuccess leaves the requester
                    // idle, so a request made from inside the callback is sent.
                    inProgress = false;
                    retryCount = 0;

                    // timings[0] marks the hand-back to the caller; each logged interval below is
                    // a difference between two stage stamps in the same array.
                    DeviceIdCollector.timings[0] = System.currentTimeMillis();

                    Logger.debug("return data to customer", DeviceIdCollector.timings[0] + "");

                    callback.onSuccess();

                    long[] timings = DeviceIdCollector.timings;

                    Logger.info("EGISSDKDeviceIdController", "数据返回到用户获得数据所需时间：" + (timings[0] - timings[1]));
                    Logger.info("EGISSDKDeviceIdController", "签名完成到数据返回所需时间：" + (timings[1] - timings[5]));
                    Logger.info("EGISSDKDeviceIdController", "数据请求到数据返回所需时间：" + (timings[1] - timings[2]));
                    Logger.info("EGISSDKDeviceIdController", "收集参数所需时间：" + (timings[2] - timings[3]));
                    Logger.info("EGISSDKDeviceIdController", "初始化开始到收集参数所需时间：" + (timings[3] - timings[4]) + "\n\n\n");
                    Logger.info("EGISSDKDeviceIdController", "初始化总共所需时间：" + (timings[0] - timings[4]));

                    // A message whose what is 101 skips saving; any other value saves data in the
                    // background through ResponseSaveTask.
                    if (101 != message.what) {
                        ResponseSaveTask responseSaveTask = new ResponseSaveTask(this, data);
                        new Thread(responseSaveTask).start();
                    }

                } else {
                    // A missing status becomes 0 and a missing errorMessage becomes an empty
                    // string; a non-numeric status throws into the catch branch.
                    int status = data.has("status") ? data.getInt("status") : 0;

                    String dataErrorMessage = data.has("errorMessage") ? data.getString("errorMessage") : "";

                    resultStore.setCode(status);
                    resultStore.setMessage(dataErrorMessage);

                    // cancelRetry returns false only when retryCount is zero or less; in that case
                    // the stored arguments are sent again.
                    boolean outcome = cancelRetry();

                    if (!outcome) {
                        request(context, partnerCode, securityKey, callback, url, sessionId);
                    }
                }
            } else {
                resultStore.setCode(code);
                resultStore.setMessage(responseMessage);

                boolean outcome = cancelRetry();

                if (!outcome) {
                    request(context, partnerCode, securityKey, callback, url, sessionId);
                }
            }
        } catch (JSONException ignored) {
            resultStore.setCode(code);
            resultStore.setMessage(responseMessage);

            boolean outcome = cancelRetry();

            if (!outcome) {
                request(context, partnerCode, securityKey, callback, url, sessionId);
            }
        }

        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    /**
     * Ends the cycle with a failure once at least one request has been counted: it resets
     * inProgress and retryCount, calls onFailure and returns true. Example: after one send
     * retryCount is 1, so any error reply fails at once.
     */
    private boolean cancelRetry() {
        boolean outcome = false;

        int count = this.retryCount;

        if (count > 0) {
            inProgress = false;
            retryCount = 0;

            callback.onFailure();

            outcome = true;
        }

        return outcome;
    }
}
