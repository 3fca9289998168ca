// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);
    void onWeiboException(WeiboException e);
}
