/*
 * Collects optional statistics fields through chained setters, then build() turns them into the
 * parameter map of a new StatRequest. The builder reads its fields only when build() runs, so
 * setters may be called in any order and the same builder can build again. Null and empty fields
 * are left out, while userId, deviceId, device, platform and ts are always added.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import java.util.HashMap;
import java.util.Map;

public final class StatRequestBuilder {
    private String model;
    private String type;
    private String id;
    private String pageName;
    private String keyword;
    private String tagKey;

    /**
     * For example, setModel("a").setPageName("11").setTagKey("k") yields model=a, pageName=11,
     * k=<millis>, plus the five fixed keys.
     */
    public final StatRequest build() throws BuildException {
        StatRequest statRequest = new StatRequest();
        String model = this.model;
        String id = this.id;
        String pageName = this.pageName;
        String type = this.type;
        String keyword = this.keyword;
        String tagKey = this.tagKey;
        Map<String, String> hashMap = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "", so either value drops the key.
        if (!TextUtils.isEmpty(model)) {
            hashMap.put("model", model);
        }
        if (!TextUtils.isEmpty(id)) {
            hashMap.put("id", id);
        }
        if (!TextUtils.isEmpty(pageName)) {
            hashMap.put("pageName", pageName);
        }
        // on page "11" the tag key itself is sent, stamped with the current time
        if ("11".equals(pageName) && !TextUtils.isEmpty(tagKey)) {
            hashMap.put(tagKey, String.valueOf(System.currentTimeMillis()));
        }
        if (!TextUtils.isEmpty(type)) {
            hashMap.put("type", type);
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword value is sent under the key "keyworld".
            hashMap.put("keyworld", keyword);
        }
        hashMap.put("userId", HomeUserInfo.getInstance().getUserId());
        // "phone" is Context.TELEPHONY_SERVICE, and a missing service leaves deviceId as an empty
        // string.
        TelephonyManager telephonyManager = (TelephonyManager)QianbaoApplication.getInstance().getSystemService("phone");
        String deviceId = telephonyManager != null ? telephonyManager.getDeviceId() : "";
        hashMap.put("deviceId", deviceId);
        hashMap.put("device", "android");
        hashMap.put("platform", "shop_stuff");
        // The timestamp is taken separately from the tag-key stamp, so the two values can differ
        // by a few milliseconds.
        hashMap.put("ts", String.valueOf(System.currentTimeMillis()));
        statRequest.setParams(hashMap);
        // Clears the request's UI-thread delivery flag.
        statRequest.setDeliverOnUIThread(false);
        return statRequest;
    }

    public final StatRequestBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public final StatRequestBuilder setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public final StatRequestBuilder setModel(String model) {
        this.model = model;
        return this;
    }

    public final StatRequestBuilder setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public final StatRequestBuilder setTagKey(String tagKey) {
        this.tagKey = tagKey;
        return this;
    }

    public final StatRequestBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public final class BuildException
    extends Exception {
    }

}
