/*
 * One advert entry with a picture address and a tap action. The action is stored in field jumpUrl
 * and read through getActionElement.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

/**
 * @de 首页幸运拍AdvertAuctions的Element
 */
public class LeipaiAdvertElement {
    private String picUrl;
    private ActionElement jumpUrl;

    public ActionElement getActionElement() {
        return jumpUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
