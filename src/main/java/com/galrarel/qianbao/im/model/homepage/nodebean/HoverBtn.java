/*
 * Block with an image address and a tap action, plus the inherited active flag and version. It has
 * no setters.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

/**
 * 悬浮图标
 */
public class HoverBtn extends AbstractBlockBean {

    private ActionElement actionElement;
    private String imgUrl;

    public ActionElement getActionElement() {
        return actionElement;
    }

    public String getImgUrl() {
        return imgUrl;
    }
    
}
