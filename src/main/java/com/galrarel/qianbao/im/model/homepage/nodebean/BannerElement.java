/*
 * Banner entry with an image address, a sequence number and a tap action. The action field linkUrl
 * is read through getActionElement, and seq has no getter.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class BannerElement {
    private String imgUrl;
    private int seq;
    private ActionElement linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public ActionElement getActionElement() {
        return linkUrl;
    }
}
