// Stand-in for the WeChat SDK: WeChat is not installed here, so requests are not sent (payment stays unpaid, sign-in not signed in).
package com.tencent.mm.sdk.openapi;

/** A request to WeChat. */
public abstract class BaseReq {
    public String transaction;
    public String openId;
}
