/*
 * Builds a tab-page floor from a bean decoded from JSON or passed to replaceData. The output is a
 * title item followed by the floor's content entries. When the title is missing, getDisplayItems
 * adds a blank one at location 3. Each accepted content entry is stamped with its position in the
 * source list and with the floor index set earlier, so setFloorIndex must run before
 * getDisplayItems.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeTitleInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.TabMultiplableFloorBean;
import com.galrarel.qianbao.im.net.customrequest.HomeTabPageExtensibleFloorRequest;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.MainMultiplableResponse;

import java.util.LinkedList;
import java.util.List;

/**
 * HomeTabPage中楼层多元素内容生成类
 */

public final class TabMultiplableFloorGenerator implements HomepageModuleConstants, HomepageItemsGenerator {
    private TabMultiplableFloorBean floorBean;

    public TabMultiplableFloorGenerator() {
    }

    @Override
    public void parsePackets(String rawPackets) {
        MainMultiplableResponse responseObj;
        Gson gson = HomeTabPageExtensibleFloorRequest.appendMultipleParse(new GsonBuilder()).create();
        responseObj = NBSGsonInstrumentation.fromJson(gson, rawPackets, MainMultiplableResponse.class);
        if(responseObj != null) {
            this.floorBean = responseObj.getData();
        }
    }

    @Override
    public List<?> getDisplayItems() {
        List<Object> items = new LinkedList<Object>();
        // The field is read once, so the checks below all use the same bean.
        TabMultiplableFloorBean data = floorBean;
        if(data == null || !data.isActive()) {
            return items;
        }

        HomeTitleInfo title = data.getTitle();
        List<HomeFloorContentInfo> content = data.getContent();

        //添加标题
        if(title != null) {
            int location;
            // A null or empty location string counts as 2, so such a title is shown.
            if(title.getLocation() == null || title.getLocation().equals("")){
                location = 2;
            }else{
                // A non-numeric location makes Integer.valueOf throw NumberFormatException, which
                // aborts the whole call.
                location =  Integer.valueOf(title.getLocation());
            }
            // Location 1 or 2 keeps the title; any other number drops it with no substitute.
            switch (location) {
                case 1:
                case 2:
                    items.add(title);
                    break;
                default:
                break;
            }
        }else{
            // With no title at all, a blank title at location 3 is added, so the list still starts
            // with a title object.
            HomeTitleInfo homeTitleInfo = new HomeTitleInfo();
            homeTitleInfo.setLocation("3");
            items.add(homeTitleInfo);
        }

        //添加内容
        for(int i=0; content != null && i<content.size(); i++){
            HomeFloorContentInfo contentInfo = content.get(i);
            // A null entry is skipped but still uses up an index, so numbering follows the source
            // list.
            if(contentInfo == null){
                continue;
            }
            //允许有效的内容项列表
            switch (contentInfo.getTemplateId()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // Records position i in the source list, not in the output. For example,
                    // entries with ids 2, 12 and 5 are kept with indices 0 and 2.
                    contentInfo.setIndex(i);
                    // floorIndex stays 0 unless setFloorIndex was called before this.
                    contentInfo.setFloorIndex(floorIndex);
                    items.add(contentInfo);
                    break;
                default:
                    break; 	//忽略无效的元素类型
            }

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
        if(content instanceof TabMultiplableFloorBean) {
            this.floorBean = (TabMultiplableFloorBean) content;
        }
        else {
            // Null content reaches this branch too and fails on getClass with
            // NullPointerException.
            throw new IllegalArgumentException("不匹配的内容对象: 期望得到TabMultiplableFloorBean类型， 传入了"
                    + content.getClass().getSimpleName() + "类型");
        }
    }
}
