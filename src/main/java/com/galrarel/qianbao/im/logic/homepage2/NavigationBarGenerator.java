/*
 * Produces the homepage navigation bar item, followed by the shared headlines from the
 * HomepageManager singleton when any exist. The bar comes from parsePackets, which decodes a JSON
 * response through a type token, or from replaceData, and getDisplayItems reads it. Headlines are
 * fetched on every call instead of being stored, so they follow the manager's current state. They
 * appear only after an active bar.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.logic.homepage.HomepageManager;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;
import com.galrarel.qianbao.im.model.homepage.nodebean.HeadlinsArray;
import com.galrarel.qianbao.im.model.homepage.nodebean.NavigationBar;
import com.galrarel.qianbao.im.net.customrequest.NavigationRequest;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

/**
* 首页导航栏内容生成类
*/
public final class NavigationBarGenerator implements HomepageItemsGenerator {
    private NavigationBar navigationBar;

    public NavigationBarGenerator() {
    }

    @Override
    public void parsePackets(String rawPackets) {
        QBDataResponse<NavigationBar> responseObj;
        Gson gson = NavigationRequest.initBuilder(new GsonBuilder()).create();
        // The token keeps the generic QBDataResponse<NavigationBar> type that Gson needs.
        Type type = new NavigationBarType(this).getType();
        responseObj = NBSGsonInstrumentation.fromJson(gson, rawPackets, type);
        // A null parse result keeps the earlier bar.
        if(responseObj != null) {
            this.navigationBar = responseObj.getData();
        }
    }

    @Override
    public List<?> getDisplayItems() {
        List<Object> items = new LinkedList<Object>();
        NavigationBar data = this.navigationBar;
        // A missing or inactive bar also suppresses the headlines, giving an empty list.
        if(data != null && data.isActive()) {
            items.add(data);
            HeadlinsArray headlines = HomepageManager.getInstance().getHeadlines();
            // Null or empty headlines are skipped, leaving the bar as the only item.
            if(headlines != null && !headlines.isEmpty()) {
                items.add(headlines);
            }
        }
        return items;
    }

    @Override
    public void setFloorIndex(int index) {
        //不需要使用这个机制.
        return;
    }

    @Override
    public void replaceData(Object content) throws IllegalArgumentException {
        if(content instanceof NavigationBar) {
            this.navigationBar = (NavigationBar) content;
        }
        else {
            // Null content also ends here, where getClass throws NullPointerException.
            throw new IllegalArgumentException("不匹配的内容对象: 期望得到NavigationBar类型， 传入了" + content.getClass().getSimpleName() + "类型");
        }
    }
}
