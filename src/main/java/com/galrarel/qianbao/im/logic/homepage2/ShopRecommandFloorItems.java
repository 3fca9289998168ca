/*
 * Turns a shop-recommendation floor response into the items a homepage shows for that floor.
 * parsePackets decodes the response with a Gson set up by ExtensibleFloorRequest and keeps its
 * data as floorBean, and replaceData sets a bean directly. getDisplayItems builds a new list from
 * the current bean on each call, in a fixed order: title, then advertisement, then shop body, each
 * only when present and accepted.
 */
package com.galrarel.qianbao.im.logic.homepage2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.model.homepage.HomepageItemsGenerator;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorTitle;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandAdvertisement;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandFloorBean;
import com.galrarel.qianbao.im.net.customrequest.ExtensibleFloorRequest;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.ShopRecommandResponse;

import java.util.LinkedList;
import java.util.List;

public final class ShopRecommandFloorItems implements HomepageModuleConstants, HomepageItemsGenerator {

    private ShopRecommandFloorBean floorBean;

    @Override
    public final void parsePackets(final String responseArg) {
        Gson gson = ExtensibleFloorRequest.appendShopRecommandParse(new GsonBuilder()).create();
        ShopRecommandResponse retbean = (ShopRecommandResponse) (!(gson instanceof Gson)
                ? gson.fromJson(responseArg, ShopRecommandResponse.class)
                : NBSGsonInstrumentation.fromJson((Gson) gson, responseArg, ShopRecommandResponse.class));

        // A null response keeps the previous floorBean, and a response whose data is null clears
        // it.
        if (null != retbean) {
            this.floorBean = retbean.getData();
        }
    }
    
    @Override
    public final void setFloorIndex(int index) {
        
    }

    @Override
    public final List getDisplayItems() {
        List items = new LinkedList();
        // An absent or inactive floor gives an empty list, never null.
        if (null != this.floorBean && floorBean.isActive()) {
            FloorTitle title = this.floorBean.getTitle();
            if (null != title) {
                // Only title locations 1 and 2 add a title, which is first tagged with this
                // module's type name; any other location leaves the title out.
                switch (title.getLocation()) {
                case 1:
                case 2:
                    title.setStatisticalFloorModuleType(HomepageModuleConstants.ShopRecommandConstants.typeName);
                    items.add(title);
                    break;
                default:
                    break;
                }
            }
            ShopRecommandAdvertisement advertisement = this.floorBean.getAdvertisement();
            if (null != advertisement) {
                items.add(advertisement);
            }

            ShopRecommandBody shopBody = this.floorBean.getShopBody();
            if (null != shopBody) {
                // Only template 99 is shown; any other template id leaves out the shop body, but
                // the advertisement above has already been added.
                switch (shopBody.getTemplateId()) {
                case 99:
                    items.add(shopBody);
                    break;
                default:
                    break;
                }
            }
        }
        return items;
    }

    @Override
    public final void replaceData(Object data) throws IllegalArgumentException {
        // Any other type throws IllegalArgumentException naming both types; a null argument
        // instead fails on data.getClass() with a NullPointerException.
        if (data instanceof ShopRecommandFloorBean) {
            this.floorBean = (ShopRecommandFloorBean) data;
        } else {
            throw new IllegalArgumentException("不匹配的内容对象: 期望得到" + ShopRecommandFloorBean.class.getSimpleName() + "类型， 传入了"
                    + data.getClass().getSimpleName() + "类型");
        }
    }
}
