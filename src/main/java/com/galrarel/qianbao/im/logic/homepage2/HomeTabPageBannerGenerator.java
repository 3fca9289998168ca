/*
 * Turns a raw JSON response into at most one tab-page banner display item, stamped with the floor
 * index set by the caller. parsePackets decodes the packet into the banner field, replaceData
 * overwrites that field directly, and getDisplayItems reads it, so whichever write came last wins.
 * The index is copied onto the banner only when items are built, so setFloorIndex has to run
 * before getDisplayItems for it to show.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomeTabPageBanner;
import com.galrarel.qianbao.im.net.customrequest.HomeTabPageBannerRequest;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public final class HomeTabPageBannerGenerator implements HomepageItemsGenerator {
    private HomeTabPageBanner banner;

    public HomeTabPageBannerGenerator() {

    }

    @Override
    public void parsePackets(String rawPackets) {
        QBDataResponse<HomeTabPageBanner> responseObj;
        Gson gson = HomeTabPageBannerRequest.initBuilder(new GsonBuilder()).create();
        // The TypeToken subclass captures the generic QBDataResponse<HomeTabPageBanner> type,
        // which a plain Class object cannot express.
        Type bannerType = new HomeTabPageBannerType(this).getType();
        responseObj = NBSGsonInstrumentation.fromJson(gson, rawPackets, bannerType);
        // A null parse result keeps the previous banner, while a response whose data is null
        // clears it.
        if(responseObj != null) {
            this.banner = responseObj.getData();
        }
    }

    @Override
    public List<?> getDisplayItems() {
        List<HomeTabPageBanner> items = new LinkedList<HomeTabPageBanner>();
        // A missing or inactive banner yields an empty list, never null.
        if(banner != null && banner.isActive()) {
            // floorIndex is 0 unless setFloorIndex was called first.
            banner.setFloorIndex(floorIndex);
            items.add(banner);
        }
        return items;
    }

    private int floorIndex;
    @Override
    public void setFloorIndex(int index) {
        this.floorIndex = index;
    }

    @Override
    public void replaceData(Object content) throws IllegalArgumentException {
        if(content instanceof HomeTabPageBanner) {
            this.banner = (HomeTabPageBanner) content;
        }
        else {
            // Null content also reaches this branch, where getClass throws NullPointerException
            // instead.
            throw new IllegalArgumentException("不匹配的内容对象: 期望得到HomepageBanner类型， 传入了" + content.getClass().getSimpleName() + "类型");
        }
    }
}
