/*
 * Home-page pop-up ad block with an image address and a tap action, plus the active flag and
 * version from AbstractBlockBean. It has no setters.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

/**
 * @de 首页广告弹窗
 */
public class HomePagePopAd extends AbstractBlockBean {

    private ActionElement actionElement;
    private String imgUrl;

    public ActionElement getActionElement() {
        return actionElement;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
