/*
 * Builds one BannerEventRequest for a "me" page floor event. The three setters store caller values
 * and return the builder so calls chain. build() copies those values, a few fixed fields and a
 * hashed device id into a parameter map, then attaches the map to a new request. A value never set
 * goes into the map as null, since HashMap accepts null values.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 楼层请求生成器
 */
public final class FloorRequestBuilder {
    private String floorType;
    private String floorIndex;
    private String fieldTag;

    public final FloorRequestBuilder setFloorType(String floorType) {
        this.floorType = floorType;
        return this;
    }

    public final FloorRequestBuilder setFloorIndex(String floorIndex) {
        this.floorIndex = floorIndex;
        return this;
    }

    public final FloorRequestBuilder setFieldTag(String fieldTag) {
        this.fieldTag = fieldTag;
        return this;
    }

    /**
     * Creates a fresh request and map on each call, so one builder can produce several identical
     * requests.
     */
    public final BannerEventRequest build() throws RequestBuildException {
        BannerEventRequest request = new BannerEventRequest();
        Map<String, String> params = new HashMap<>();

        params.put("buriedType", "mine");
        params.put("floorType", floorType);
        params.put("floorIndex", floorIndex);
        params.put("fieldTag", fieldTag);
        params.put("from",
                "android");
        // deviceId is the MD5 hash of the IMEI read through the application instance, not the raw
        // IMEI.
        params.put("deviceId", MD5.getHashString(Utils.getImei(QianbaoApplication.getInstance())));

        request.setParams(params);
        // 回调不在UI线程分发
        request.setDeliverOnUIThread(false);
        return request;
    }

    public final class RequestBuildException extends Exception {
    }
}
