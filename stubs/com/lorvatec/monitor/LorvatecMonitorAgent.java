// Stand-in for the rest of the lorvatec monitor (analytics) SDK: nothing is collected or sent.
package com.lorvatec.monitor;

import android.content.Context;

import com.lorvatec.monitor.api.AgentApi;

/** The agent the app calls. */
public class LorvatecMonitorAgent extends AgentApi {
    private static final LorvatecMonitorAgent INSTANCE = new LorvatecMonitorAgent();

    public static LorvatecMonitorAgent getInstance() { return INSTANCE; }

    public void initLorvatec(Context context, String key, String channel) { initLorvatec2(context, key, channel); }
}
