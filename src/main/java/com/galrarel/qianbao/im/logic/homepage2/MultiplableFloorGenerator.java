/*
 * Turns a multi-element floor, decoded from JSON or handed in through replaceData, into an ordered
 * list of title, content and advertisement. getDisplayItems first derives a statistics module type
 * from the content's template id, then sets it on the title and the advertisement so both report
 * under the same type. Template ids 1 to 8 map to the general floor type and 9 to the Baogou type.
 * Content with any other id is dropped, and its title and advertisement get a null type.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants.BaogouConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants.FloorConstants;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorAdvertisement;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorTitle;
import com.galrarel.qianbao.im.model.homepage.nodebean.MultiplableFloorBean;
import com.galrarel.qianbao.im.net.customrequest.ExtensibleFloorRequest;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.MultiplableResponse;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页中楼层多元素内容生成类
 */
public final class MultiplableFloorGenerator implements HomepageModuleConstants, HomepageItemsGenerator {
    private MultiplableFloorBean floorBean;

    public MultiplableFloorGenerator() {
    }

    @Override
    public void parsePackets(String rawPackets) {
        MultiplableResponse responseObj;
        Gson gson = ExtensibleFloorRequest.appendMultipleParse(new GsonBuilder()).create();
        responseObj = NBSGsonInstrumentation.fromJson(gson, rawPackets, MultiplableResponse.class);
        if(responseObj != null) {
            // A null parse result keeps the previous bean, while a null data field clears it.
            this.floorBean = responseObj.getData();
        }
    }

    @Override
    public List<?> getDisplayItems() {
        List<Object> items = new LinkedList<Object>();
        // The field is read once, so all checks below use the same bean.
        MultiplableFloorBean data = floorBean;
        if(data == null || !data.isActive()) {
            return items;
        }

        FloorTitle title = data.getTitle();
        FloorBody content = data.getContent();
        FloorAdvertisement advertisement = data.getAdvertisement();

        // 根据对象id获取楼层类型
        String typeId = null;
        if(content != null){
            // Template 3, for example, yields FloorConstants.typeName, and template 9 yields
            // BaogouConstants.typeName.
            switch (content.getTemplateId()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    typeId = FloorConstants.typeName;
                    break;
                case 9:
                    typeId = BaogouConstants.typeName;
                    break;
                // Unknown ids leave typeId null, and that null is still passed to the setters
                // below.
                default:
                    break;
            }
        }
        //添加标题
        if(title != null) {
            // Only locations 1 and 2 keep the title; other locations drop it.
            switch (title.getLocation()) {
                case 1:
                case 2:
                    title.setStatisticalFloorModuleType(typeId);
                    items.add(title);
                    break;
            }
        }

        //添加内容
        if(content != null){
            //允许有效的内容项列表
            switch (content.getTemplateId()) {
                // The accepted ids 1 to 9 match the mapping above, so whenever content is shown,
                // the title and advertisement carry a non-null type.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    items.add(content);
                    break;
                default:
                    break;
            }
        }
        //添加广告
        if(advertisement != null) {
            advertisement.setStatisticalFloorModuleType(typeId);
            items.add(advertisement);
        }
        return items;
    }

    /**
     * The index is ignored, so the items carry no floor position.
     */
    @Override
    public void setFloorIndex(int index) {
        //多元素内容不需要此机制.
        return;
    }

    @Override
    public void replaceData(Object content) throws IllegalArgumentException {
        if(content instanceof MultiplableFloorBean) {
            this.floorBean = (MultiplableFloorBean) content;
        }
        else {
            // Null content reaches this branch too and fails on getClass with
            // NullPointerException.
            throw new IllegalArgumentException("不匹配的内容对象: 期望得到MultiplableFloorBean类型， 传入了"
                    + content.getClass().getSimpleName() + "类型");
        }
    }
}
