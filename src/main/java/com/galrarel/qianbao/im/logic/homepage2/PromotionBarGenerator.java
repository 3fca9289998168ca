/*
 * Decodes a JSON response into a collection of promotion bars and flattens it into display items,
 * one per accepted bar. parsePackets and replaceData both set the collection, and getDisplayItems
 * reads it. Items keep the source order and are filtered by template id, so only ids 1 to 3 reach
 * the list. A missing or inactive collection gives an empty list.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBar;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBarCollection;
import com.galrarel.qianbao.im.net.customrequest.PromotionBarRequest;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public final class PromotionBarGenerator implements HomepageItemsGenerator {
    private PromotionBarCollection promotionBarCollection;

    public PromotionBarGenerator() {
    }

    @Override
    public void parsePackets(String rawPackets) {
        QBDataResponse<PromotionBarCollection> responseObj;
        Gson gson = PromotionBarRequest.initBuilder(new GsonBuilder()).create();
        // The token keeps the generic QBDataResponse<PromotionBarCollection> type for Gson.
        Type type = new PromotionBarType(this).getType();
        responseObj = NBSGsonInstrumentation.fromJson(gson, rawPackets, type);
        // A null parse result keeps the earlier collection.
        if(responseObj != null) {
            this.promotionBarCollection = responseObj.getData();
        }
    }

    @Override
    public List<?> getDisplayItems() {
        List<Object> items = new LinkedList<Object>();
        PromotionBarCollection data = this.promotionBarCollection;
        if(data!=null && data.isActive()){
            List<PromotionBar> ads = data.getAds();
            // A null ads list yields no items, but a null element inside it would fail on
            // getTemplateId.
            if(ads != null) {
                for (PromotionBar bar : ads) {
                    // Bars with ids 1, 4 and 3, for example, produce a list of the first and third
                    // bars.
                    switch (bar.getTemplateId()) {
                        case 1:
                        case 2:
                        case 3:
                            items.add(bar);
                            break;
                    }
                }
            }
        }
        return items;
    }

    /**
     * The index is ignored, so the bars carry no floor position.
     */
    @Override
    public void setFloorIndex(int index) {
        //不需要使用这个机制.
    }

    @Override
    public void replaceData(Object content) throws IllegalArgumentException {
        if(content instanceof PromotionBarCollection) {
            this.promotionBarCollection = (PromotionBarCollection) content;
        }
        else {
            // Null content reaches this branch too and fails on getClass with
            // NullPointerException.
            throw new IllegalArgumentException("不匹配的内容对象: 期望得到PromotionBar类型， 传入了" + content.getClass().getSimpleName() + "类型");
        }
    }
}
