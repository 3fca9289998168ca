// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

/** Parameters of a Weibo API request. */
public class WeiboParameters {
    private final String appKey;
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

    public WeiboParameters(String appKey) { this.appKey = appKey; }

    public void put(String key, String value) { params.put(key, value); }
    public void put(String key, int value) { params.put(key, value); }
    public void put(String key, long value) { params.put(key, value); }
    public Object get(String key) { return params.get(key); }
    public String getAppKey() { return appKey; }
}
