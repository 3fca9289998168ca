// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public Object mediaObject;
}
