// Stand-in for the rest of the lorvatec monitor (analytics) SDK: nothing is collected or sent.
package com.lorvatec.monitor;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

/** What the agent API hands on to; analytics are not collected here. */
public class AgentDelegate {
    private static final AgentDelegate INSTANCE = new AgentDelegate();

    public static AgentDelegate getInstance() { return INSTANCE; }

    public void pageInfo(Context context, Map<String, String> pageInfo) { }
    public void eventInfo(Context context, Map<String, Object> eventInfo) { }
    public void setDebugMode(Context context, boolean isDebug) { Config.debugEnabled = isDebug; }
    public void onLoadResource(WebView webView, String url) { }
    public void onCreate(Activity activity) { }
    public void onResume(Context context) { }
    public void onPause(Context context) { }
    public void initLorvatec(Context context, String key, String channel) { }
    public void onKillProcess(Context context) { }
}
