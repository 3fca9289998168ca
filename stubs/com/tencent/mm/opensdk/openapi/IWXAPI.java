// Stand-in for the WeChat SDK: WeChat is not installed here, so requests are not sent (payment stays unpaid, sign-in not signed in).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);
    void unregisterApp();
    boolean isWXAppInstalled();
    int getWXAppSupportAPI();
    boolean sendReq(BaseReq req);
}
