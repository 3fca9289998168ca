// Stand-in for the WeChat SDK: WeChat is not installed here, so requests are not sent (payment stays unpaid, sign-in not signed in).
package com.tencent.mm.sdk.openapi;

/** Sign-in with WeChat. */
public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
