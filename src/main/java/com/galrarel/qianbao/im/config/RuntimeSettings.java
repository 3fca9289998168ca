/*
 * Keeps process-wide runtime state in public static fields that any code may read or overwrite.
 */
package com.galrarel.qianbao.im.config;

import java.util.Timer;

public final class RuntimeSettings
{
    public static boolean enabled = true;
    /** 应用退到过后台，回来时发现页需要检查刷新 */
    public static boolean discoveryNeedRefresh;
    /**
     * Stays 0.0f until assigned.
     */
    public static float scale;
    /**
     * Created at class load and shared; tasks scheduled on it run one at a time on its single
     * background thread.
     */
    public static final Timer timer = new Timer();
    /**
     * String fields here start as empty strings rather than null.
     */
    public static String textC = "";
    public static boolean flagE = true;// 表示是否是发送广播
    public static String textF = "";
    public static int indexD = -1;
    public static String textH = "";
    public static String textI = "";
    public static String textJ = "";
    public static String textK = "";
    public static boolean flagL = false;
    public static String userAgentPrefix = "exampleappnew-android/";
    public static boolean flagN = true;
    public static String jsBridgeName = "QBaoJSBridge";
    public static String textQ = "";
    public static boolean flagG;
    public static boolean flagR = false;
    /** 当前网络是否可用 (set by QianBaoService on network changes) */
    public static boolean networkAvailable = false;
    /** 正在录音 */
    public static boolean isRecording = false;
    /** 当前打开的聊天会话thread ("" when no chat screen is open) */
    public static String currentChatThread = "";
}
