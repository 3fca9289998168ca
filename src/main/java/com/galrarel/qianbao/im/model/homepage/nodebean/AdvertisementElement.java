/*
 * Advertisement entry with an image address, an index and a tap action. The action is stored in
 * targetUrl but read through getActionElement, and index has no getter.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class AdvertisementElement {
    private String imgUrl;
    private int index;
    private ActionElement targetUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public ActionElement getActionElement() {
        return targetUrl;
    }
}
