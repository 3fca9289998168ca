/*
 * Builds the display items for a Leipai floor by combining the floor bean decoded from JSON with
 * the body held by the HomepageManager singleton. parsePackets or replaceData set the bean.
 * getDisplayItems then emits an optional title, then either the shared body plus an optional
 * advert-auction row or a placeholder, and finally an optional advertisement. Title and
 * advertisement come from this floor's bean, but the body is fetched from the manager on each
 * call, so it can change without reparsing.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.logic.homepage.HomepageManager;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants.LeipaiConstants;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorAdvertisement;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorTitle;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiAdvertAuctions;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiAdvertElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiFloorBean;
import com.galrarel.qianbao.im.net.customrequest.ExtensibleFloorRequest;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.LeipaiResponse;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页中雷拍楼层内容生成类
 */
public final class LeipaiFloorGenerator implements HomepageModuleConstants, HomepageItemsGenerator {
    private LeipaiFloorBean floorBean;
    /**
     * One placeholder instance is reused, so every list built without a body holds the same
     * object.
     */
    private final PlaceholderItem placeholder = new PlaceholderItem();

    public LeipaiFloorGenerator() {
    }

    @Override
    public void parsePackets(String rawPackets) {
        LeipaiResponse responseObj;
        Gson gson = ExtensibleFloorRequest.appendLeipaiParse(new GsonBuilder()).create();
        responseObj = NBSGsonInstrumentation.fromJson(gson, rawPackets, LeipaiResponse.class);
        // A null parse result keeps the previous bean.
        if(responseObj != null) {
            this.floorBean = responseObj.getData();
        }
    }

    @Override
    public List<?> getDisplayItems() {
        List<Object> items = new LinkedList<Object>();
        // The field is read once, so every check below sees the same bean.
        LeipaiFloorBean bean = floorBean;

        //判断楼层的有效性
        if(bean == null || !bean.isActive()) {
            return items; //返回空内容
        }
        // 获取内部三种内容对象
        FloorTitle title = bean.getTitle();
        LeipaiBody body = HomepageManager.getInstance().getLeipaiBody();
        FloorAdvertisement advertisement = bean.getAdvertisement();

        if(title != null) {
            // Only titles at location 1 or 2 are shown; any other location drops the title while
            // the rest of the floor still appears.
            switch (title.getLocation()) {
                case 1:
                case 2:
                    title.setStatisticalFloorModuleType(LeipaiConstants.typeName);
                    items.add(title);
                    break;
            }
        }
        // A body without lucky auction info counts as absent, and the placeholder takes its slot.
        if (body != null && body.getLuckyAuctionInfos() != null) {
            items.add(body);
            //对于雷拍广告拍品的处理
            List<LeipaiAdvertElement> advertAuctions = body.getAdvertAuctions();
            // The advert row needs exactly three elements. With two or four adverts, for example,
            // no row is added, but the body itself is still shown.
            if (advertAuctions !=null && advertAuctions.size() == 3) {
                LeipaiAdvertAuctions advertAuctionsInfo = new LeipaiAdvertAuctions(advertAuctions);
                items.add(advertAuctionsInfo);
            }
        }
        else {
            //没有雷拍内容时显示占位元素
            items.add(placeholder);
        }
        // The advertisement is tagged with the Leipai module type and always goes last.
        if (advertisement != null) {
            advertisement.setStatisticalFloorModuleType(LeipaiConstants.typeName);
            items.add(advertisement);
        }

        return items;
    }

    /**
     * The index is ignored, so no item from this floor carries one.
     */
    @Override
    public void setFloorIndex(int index) {
        //忽略设置楼层位置的参数.
        return;
    }

    @Override
    public void replaceData(Object content) throws IllegalArgumentException {
        if(content instanceof LeipaiFloorBean) {
            this.floorBean = (LeipaiFloorBean) content;
        }
        else {
            throw new IllegalArgumentException("不匹配的内容对象: 期望得到LeipaiFloorBean类型， 传入了" + content.getClass().getSimpleName() + "类型");
        }
    }

    /**
     * Stateless marker; its only meaning is its type.
     */
    public final class PlaceholderItem {

    }
}
