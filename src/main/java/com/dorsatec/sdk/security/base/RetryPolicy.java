/*
 * Holds the retry counter and busy flag that DeviceIdRequester updates and EgisSdk reads, plus the
 * success and failure callback contract.
 */
package com.dorsatec.sdk.security.base;

/**
 * 重试策略
 */
public class RetryPolicy {

    protected int retryCount;

    protected boolean inProgress = false;

    /**
     * 计数不大于零时返回 true
     */
    public final boolean isExhausted() {
        return retryCount <= 0;
    }

    interface RetryCallback {

        void onSuccess();

        void onFailure();
    }
}
