// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.deviceid;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Posts the device-id request (with the device parameters when asked) and hands the answer to the handler. */
public class DeviceIdCollector {
    /** Times of the steps: 0 returned, 1 answered, 2 requested, 3 collected, 4 init started, 5 signed. */
    public static final long[] timings = new long[6];
    private static DeviceIdCollector instance;
    private final Context context;

    private DeviceIdCollector(Context context) { this.context = context; }

    public static synchronized DeviceIdCollector getInstance(Context context) {
        DeviceInfoCollector.init(context);
        if (instance == null) instance = new DeviceIdCollector(context);
        return instance;
    }

    /** Posts the parameters (what 100). */
    public void submitDeviceInfo(String url, String method, Map params, Handler handler) {
        send(100, url, params, handler);
    }

    /** Adds the device parameters, then posts (what 101). */
    @SuppressWarnings("unchecked")
    public void collectAndSubmit(String url, String method, Map params, Handler handler) {
        timings[3] = System.currentTimeMillis();
        params.putAll(DeviceInfoCollector.getStoredParams(context));
        String uuid = DeviceInfoCollector.getStoredValue(context, DeviceInfoCollector.uuidKey);
        if (uuid != null) params.put(DeviceInfoCollector.uuidKey, uuid);
        send(101, url, params, handler);
    }

    private void send(int what, String url, Map<?, ?> params, Handler handler) {
        timings[2] = System.currentTimeMillis();
        timings[5] = timings[2];
        String response;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<?, ?> e : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int status = c.getResponseCode();
            InputStream in = status / 100 == 2 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) bytes.write(buf, 0, n);
                in.close();
            }
            response = bytes.size() > 0 ? bytes.toString("UTF-8") : "{\"code\":" + status + ",\"message\":\"HTTP " + status + "\"}";
        } catch (Exception e) {
            response = "{\"code\":-1,\"message\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}";
        }
        timings[1] = System.currentTimeMillis();
        Message m = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("responseStr", response);
        m.setData(data);
        handler.sendMessage(m);
    }
}
