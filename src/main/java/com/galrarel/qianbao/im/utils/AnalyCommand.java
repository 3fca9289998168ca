/*
 * Builds and sends per-request analytics reports. init fills the shared static baseParms with
 * device and app fields and sets bInit. Each new AnalyCommand copies those fields into its own
 * parms, and onEvent then adds the business code, request timing, URL, user and session, and the
 * exception before calling report. When a request failed with a timeout, network or server error,
 * report first runs a ping against the request's host on a background task and replaces
 * "exception" with its output before sending. init must run first: until it does, onEvent and
 * report return without doing anything, and commands built earlier lack the base fields.
 */
package com.galrarel.qianbao.im.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.volley.CookieStore;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.WontHandleRequest;

import java.net.URI;
import java.util.HashMap;

public class AnalyCommand {

    public static interface CommandResultListener {
        void onCommandResult(AnalyCommand command, String result);
    };
    /**
     * Shared device and app fields, written by init and copied into every command created
     * afterwards; a second init overwrites the same keys.
     */
    private static HashMap<String, String> baseParms = new HashMap<String, String>();

    /**
     * Set only at the end of init, so a failure partway through init leaves reporting disabled.
     */
    private static boolean bInit = false;

    /**
     * Per-report payload: starts as a copy of baseParms, then gains keys from bindRequest,
     * setBussinessCode and report, and is sent whole by sendToServer.
     */
    HashMap<String, String> parms = new HashMap<String, String>();

    /**
     * Notified only on the ping path with the command output; it stays null unless assigned
     * elsewhere.
     */
    private CommandResultListener mListener;
    // 请求异常
    private Exception mException;

    /**
     * "os" and "app_id" are the fixed value "1"; "screen" is empty for a non-Activity context and
     * "mobile" may be null.
     */
    public static void init(Context context) {
        baseParms.put("os", "1");
        baseParms.put("os_version", Build.VERSION.RELEASE);
        baseParms.put("device", Build.MODEL); // 手机型号
        baseParms.put("mac", getLocalMacAddressFromWifiInfo(context));
        baseParms.put("app_id", "1");
        baseParms.put("app_version", Utils.getVersion(context)); // 应用版本号
        baseParms.put("app_channel", Utils.getChannel(context)); // 应用渠道
        baseParms.put("screen", getScreen(context)); // 分辨率
        baseParms.put("mobile", getPhoneNumber(context)); // 手机号码
        baseParms.put("imei", Utils.getDevId(context));
        baseParms.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        bInit = true;
    }

    /**
     * Returns silently before init, so events that happen early are dropped rather than queued.
     */
    public static void onEvent(int busyCode, com.android.volley.Request request, Exception exeption) {
        if(!bInit) {
            return;
        }
        AnalyCommand command = new AnalyCommand();
        command.setBussinessCode(busyCode);
        command.bindRequest(request);
        command.setException(exeption);
        command.report();
    }

    /**
     * Formats the display size as width*height, e.g. 1080 by 1920 pixels gives "1080*1920"; any
     * context that is not an Activity yields "".
     */
    public static String getScreen(Context context) {
        String screen = "";

        if (context instanceof Activity) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            screen = width + "*" + height;
        }

        return screen;
    }

    public static String getLocalMacAddressFromWifiInfo(Context context) {
        // Returned as is when there is no connection info or the reported address is empty;
        // otherwise the address is upper-cased and trimmed.
        String mac = "00:00:00:00:00";

        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();

        if (info == null) {
            return mac;
        }

        String currentMac = info.getMacAddress();
        if (!TextUtils.isEmpty(currentMac)) {
            mac = currentMac.toUpperCase().trim();
        }

        return mac;

    }

    /**
     * Any exception from the lookup, such as a SecurityException when the permission is missing,
     * is printed and null is returned.
     */
    public static String getPhoneNumber(Context context) {
        String phoneNo = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNo = tm.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phoneNo;
    }

    private void createGeneralParams() {

        parms.putAll(baseParms);
    }

    /**
     * Copies baseParms at construction, so a command holds the base values as they were at that
     * moment.
     */
    public AnalyCommand() {
        createGeneralParams();
    }

    /**
     * Reads timing and URL from the request and uid/uname from HomeUserInfo, which replace any
     * earlier values for those keys.
     */
    public void bindRequest(com.android.volley.Request request) {
        // 请求开始与结束时间
        parms.put("start_time", String.valueOf(request.getStartTime()));
        parms.put("end_time", String.valueOf(request.getEndTime()));
        parms.put("url", request.getUrl());
        // 用户信息
        HomeUserInfo userInfo = HomeUserInfo
                .getInstance();
        parms.put("uid", userInfo.getUserId());
        parms.put("uname", userInfo.getUserName());

        String urlString = request.getUrl();
        if (!TextUtils.isEmpty(urlString)) {
            if (urlString.indexOf("http") == 0) {
                URI uri = URI.create(urlString);
                urlString = uri.getHost();
            }
        }
        CookieStore sessionStore = CookieStore.getInstance();
        // If the cookie store has no sessionIds map, session_id is stored as null instead of
        // throwing.
        parms.put("session_id", sessionStore.sessionIds == null ? null : sessionStore.sessionIds.get(urlString));

    }

    public void setBussinessCode(int bizCode) {
        parms.put("business_type", String.valueOf(bizCode));
    }

    public void setException(Exception exception) {
        mException = exception;
    }

    /**
     * Success sets result "1" and sends at once. Failure sets result "0" and the exception text;
     * timeout, network and server errors send only after the ping finishes, and all other
     * exceptions send immediately.
     */
    public void report() {
        if(!bInit) {
            return;
        }
        if (mException != null) {
            // 失败
            parms.put("result", "0");
            // 异常
            parms.put("exception", mException.toString());
            if ((mException instanceof TimeoutError)
                    || (mException instanceof NetworkError)
                    || (mException instanceof ServerError)) {
                String url = parms.get("url");
                    // Three echo requests ("-c 3") with a five-second reply wait ("-W 5"); the
                    // host is taken from the URL the same way bindRequest does it.
                    String command = "ping -c 3 -W 5 ";
                    if (!TextUtils.isEmpty(url)) {
                        if (url.indexOf("http") == 0) {
                            URI uri = URI.create(url);
                            url = uri.getHost();
                        }
                    }
                    execCmd(command + url);
            } else {
                sendToServer();
            }
        } else {
            parms.put("result", "1");
            sendToServer();
        }
    }

    /**
     * The command runs in doInBackground, off the main thread. onPostExecute then notifies the
     * listener, overwrites "exception" with the output and sends, so on this path the report goes
     * out only after the command returns.
     */
    private void execCmd(final String cmd) {
        AsyncTask<Object, Void, String> task = new AsyncTask<Object, Void, String>() {
            protected String doInBackground(Object... params) {
                return AppUtils.execCMD(cmd);
            }

            @Override
            protected void onPostExecute(String s) {
                if (mListener != null) {
                    mListener.onCommandResult(AnalyCommand.this, s);
                }
                parms.put("exception", s);
                sendToServer();
            }
        };
        Object[] params = new Object[0];
        // task is declared as an AsyncTask, so this test is false and the instrumented execute
        // call is the branch that runs.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**
     * Posts the current parms to the stats endpoint through the application's shared Volley queue,
     * with delivery kept off the UI thread.
     */
    final void sendToServer() {
        WontHandleRequest sender = new WontHandleRequest(1,
                "https://stats.example");
        sender.setParams(parms);
        sender.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(sender);
    }
}
