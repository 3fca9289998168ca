/*
 * Decodes a raw JSON response into a single homepage banner and exposes it as a list of zero or
 * one element. parsePackets and replaceData both overwrite the banner field that getDisplayItems
 * reads. Unlike the tab-page banner, no floor index is kept, so setFloorIndex has no effect on the
 * output.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomepageBanner;
import com.galrarel.qianbao.im.net.customrequest.HomepageBannerRequest;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

/** 
 * 用于生成首页Banner的生成器类
 */
public final class HomepageBannerGenerator implements HomepageItemsGenerator {
    private HomepageBanner banner;
    
    public HomepageBannerGenerator() {
    }
    
    @Override
    public void parsePackets(String rawPackets) {
        QBDataResponse<HomepageBanner> responseObj;
        Gson gson = HomepageBannerRequest.initBuilder(new GsonBuilder()).create();
        // The type token keeps the generic QBDataResponse<HomepageBanner> type for Gson.
        Type bannerType = new HomepageBannerType(this).getType();
        responseObj = NBSGsonInstrumentation.fromJson(gson, rawPackets, bannerType);
        // A null parse result leaves the previous banner in place.
        if(responseObj != null) {
            this.banner = responseObj.getData();
        }
    }

    @Override
    public List<?> getDisplayItems() {
        List<HomepageBanner> items = new LinkedList<HomepageBanner>();
        // Only an active banner is shown; otherwise the list is empty.
        if(banner != null && banner.isActive()) {
            items.add(banner);
        }
        return items;
    }

    @Override
    public void setFloorIndex(int index) {
        //do nothing.
    }

    @Override
    public void replaceData(Object content) throws IllegalArgumentException {
        if(content instanceof HomepageBanner) {
            this.banner = (HomepageBanner) content;
        }
        else {
            // Null content also lands here and fails on getClass with NullPointerException.
            throw new IllegalArgumentException("不匹配的内容对象: 期望得到HomepageBanner类型， 传入了" + content.getClass().getSimpleName() + "类型");
        }
    }
}
