/*
 * Public entry points of the monitoring SDK. Each method checks its argument, forwards the call to
 * the AgentDelegate singleton, and catches every Throwable, so a failure inside the SDK never
 * reaches the host app. A null Context or Activity is not forwarded. It is reported through Logger
 * under Config.userTag, but only when Config.userLogEnabled is on. Caught exceptions are logged
 * under Constants.errorTag with a stack trace only when Config.debugEnabled is on. The class holds
 * no state of its own.
 */
package com.lorvatec.monitor.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lorvatec.monitor.AgentDelegate;
import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.Constants;
import com.lorvatec.monitor.util.Logger;

import java.util.Map;

/**
 * api调用时检查输入参数 ，捕获异常，并实现接口调用
 */
public class AgentApi {

    /**
     * 页面埋点
     */
    public void pageInfo(Context context, Map<String, String> pageInfoMap) {

        try {// try...catch...确保不因为SDK异常，影响客户app
            // A null context stops here, so AgentDelegate.pageInfo is never called with one. The
            // map itself is passed on unchecked, null included.
            if (context != null) {
                AgentDelegate.getInstance().pageInfo(context, pageInfoMap);
            } else {
                if (Config.userLogEnabled) {
                    Logger.error(Config.userTag, "LorvatecMonitorAgent接口pageInfo()传入Context参数为空!");
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also swallows Errors. With debug logging off, the failure leaves
            // no trace at all.
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> pageInfoDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 事件埋点
     *
     * @param context   application的Context
     * @param eventInfo 事件信息
     */
    public void eventInfo(Context context, Map<String, Object> eventInfo) {
        try {
            // As in pageInfo, only the context is checked, and eventInfo may be null or empty when
            // it is forwarded.
            if (context != null) {
                AgentDelegate.getInstance().eventInfo(context, eventInfo);
            } else {
                if (Config.userLogEnabled) {
                    Logger.error(Config.userTag, "LorvatecMonitorAgent接口eventInfo()传入Context参数为空!");
                }
            }
        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> eventInfoDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置 Debug 模式
     */
    public void setDebugMode(Context context, boolean isDebug) {
        try {
            if (context != null) {
                // Only the context is checked, and isDebug is forwarded unchanged.
                AgentDelegate.getInstance().setDebugMode(context, isDebug);
            } else {
                if (Config.userLogEnabled) {
                    Logger.error(Config.userTag, "LorvatecMonitorAgent接口setDebugModeDelegate()传入Context参数为空!");
                }

            }
        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> setDebugModeDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * WebView加载资源时调用
     */
    public void onLoadResource(WebView webView, String url) {
        try {
            // Unlike the other entry points, neither webView nor url is null-checked. Any
            // exception from the delegate is caught below.
            AgentDelegate.getInstance().onLoadResource(webView, url);
        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> onLoadResourceDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards Activity creation to the delegate. A null activity is only logged and never
     * forwarded.
     */
    public void onCreate(Activity activity) {
        try {
            if (activity != null) {
                AgentDelegate.getInstance().onCreate(activity);
            } else {
                if (Config.userLogEnabled) {
                    Logger.error(Config.userTag, "onCreateDelegate()传入Activity参数为空!");
                }
            }
        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> onCreateDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Activity onResume回调方法。
     */
    public void onResume(Context context) {
        // onResume and onPause each forward only a non-null context. A dropped call is logged, not
        // retried.
        try {
            if (context != null) {
                AgentDelegate.getInstance().onResume(context);
            } else {
                if (Config.userLogEnabled) {
                    Logger.error(Config.userTag, "LorvatecMonitorAgent接口onResume()传入Context参数为空!");
                }
            }
        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> onResumeDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Activity onPause回调方法。
     */
    public void onPause(Context context) {
        try {
            if (context != null) {
                AgentDelegate.getInstance().onPause(context);
            } else {
                if (Config.userLogEnabled) {
                    Logger.error(Config.userTag, "LorvatecMonitorAgent接口onPause()传入Context参数为空!");
                }

            }
        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> onPauseDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化SDK
     *
     * @param key 追踪 key，长度须为17
     */
    public void initLorvatec2(Context context, String key, String channel) {
        try {
            if (context != null) {
                // TextUtils.isEmpty is checked first, so key.length() is never called on null.
                // Only a key of exactly 17 characters reaches the delegate; for example, a 16- or
                // 18-character key is logged and initialisation is skipped. The channel is not
                // checked.
                if (!TextUtils.isEmpty(key) && key.length() == 17) {
                    AgentDelegate.getInstance().initLorvatec(context, key, channel);
                } else {
                    if (Config.userLogEnabled) {
                        Logger.error(Config.userTag, "请检查 initLorvatec()传入Key值!");
                    }
                }
            } else {
                if (Config.userLogEnabled) {
                    Logger.error(Config.userTag, "initLorvatec()传入Context参数为空!");
                }
            }
        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> initLorvatecDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards process shutdown to the delegate with the same null-context guard as the lifecycle
     * methods.
     */
    public void onKillProcess(Context context) {
        try {
            if (context != null) {
                AgentDelegate.getInstance().onKillProcess(context);
            } else {
                if (Config.userLogEnabled) {
                    Logger.error(Config.userTag, "LorvatecMonitorAgent接口onKillProcessDelegate()传入Context参数为空!");
                }
            }
        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.errorTag, "APICheck -> onKillProcessDelegate: " + e.toString());
                e.printStackTrace();
            }
        }
    }

}
