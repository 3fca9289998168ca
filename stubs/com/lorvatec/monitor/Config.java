// Stand-in for the rest of the lorvatec monitor (analytics) SDK: nothing is collected or sent.
package com.lorvatec.monitor;

/** Switches of the SDK. */
public class Config {
    public static boolean debugEnabled = false;
    public static boolean userLogEnabled = false;
    public static String userTag = "LorvatecMonitorAgent";
}
