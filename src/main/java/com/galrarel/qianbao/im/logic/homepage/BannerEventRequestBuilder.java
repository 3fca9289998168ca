/*
 * Collects banner tracking fields through chained setters and turns them into a BannerEventRequest
 * with a flat string parameter map. Callers may set the fields in any order and then call build.
 * Besides the five fields, the map carries a fixed page tag, a platform tag and a hashed device
 * id. The built request is marked so its response is not delivered on the UI thread.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public final class BannerEventRequestBuilder {

    private String floorType;     //banner楼层id
    private String floorIndex;    //楼层位置
    private String modelIndex;    //轮播图片位置
    private String labelTag;      //banner类型
    private String fieldTag;

    public final BannerEventRequest build() throws BannerBuildException {
        BannerEventRequest request = new BannerEventRequest();
        String floorType = this.floorType;
        String floorIndex = this.floorIndex;
        String modelIndex = this.modelIndex;
        String labelTag = this.labelTag;
        String fieldTag = this.fieldTag;

        // A HashMap keeps null values, so a field that was never set still appears here as a key
        // mapped to null. For example, calling build with no setters still yields eight keys.
        Map<String, String> params = new HashMap<>();
        params.put("buriedType", "newmainpage");
        params.put("floorType", floorType);
        params.put("floorIndex", floorIndex);
        params.put("fieldTag", fieldTag);
        params.put("labelTag", labelTag);
        params.put("modelIndex", modelIndex);
        params.put("from", "android");
        // The device identifier is passed through MD5.getHashString before it is sent, and it is
        // read from the application instance.
        params.put("deviceId", MD5.getHashString(Utils.getImei(QianbaoApplication.getInstance())));
        request.setParams(params);

        request.setDeliverOnUIThread(false);
        return request;
    }

    /**
     * Each setter only stores its value and returns this, so calls can be chained before build. A
     * later call to the same setter overwrites the earlier value.
     */
    public final BannerEventRequestBuilder setFloorType(String floorType) {
        this.floorType = floorType;
        return this;
    }

    public final BannerEventRequestBuilder setFloorIndex(String floorIndex) {
        this.floorIndex = floorIndex;
        return this;
    }

    public final BannerEventRequestBuilder setModelIndex(String modelIndex) {
        this.modelIndex = modelIndex;
        return this;
    }

    public final BannerEventRequestBuilder setLabelTag(String labelTag) {
        this.labelTag = labelTag;
        return this;
    }

    public final BannerEventRequestBuilder setFieldTag(String fieldTag) {
        this.fieldTag = fieldTag;
        return this;
    }

    public final class BannerBuildException extends Exception {}

}
