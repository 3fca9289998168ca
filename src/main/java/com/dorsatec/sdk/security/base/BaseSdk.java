/*
 * Base for the SDK entry points: holds the default server address that InitTask falls back on and
 * declares the init contract.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;

/**
 * 基础 SDK
 */
abstract class BaseSdk {

    protected static String defaultServerUrl = "https://pws.payegis.com.cn/did";

    /**
     * 回调
     */
    protected ResultCallback callback;

    /**
     * 初始化
     */
    protected abstract void init(Context context, SdkConfig config, ResultCallback callback);

}
