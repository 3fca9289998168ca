// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException() { }
    public WeiboException(String message) { super(message); }
    public WeiboException(String message, Throwable cause) { super(message, cause); }
}
