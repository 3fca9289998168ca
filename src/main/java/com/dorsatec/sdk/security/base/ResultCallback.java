package com.dorsatec.sdk.security.base;

/**
 * 结果回调
 */
public interface ResultCallback {

    /**
     * 操作成功
     */
    void actionSucceed(ActionResult actionResult);

    /**
     * 操作失败
     */
    void actionFailed(ActionResult actionResult);

}
