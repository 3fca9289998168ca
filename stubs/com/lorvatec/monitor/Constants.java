// Stand-in for the rest of the lorvatec monitor (analytics) SDK: nothing is collected or sent.
package com.lorvatec.monitor;

/** Constants of the SDK. */
public class Constants {
    public static boolean logEnabled = false;
    public static String tag = "Lorvatec";
    public static String errorTag = "LorvatecError";
}
