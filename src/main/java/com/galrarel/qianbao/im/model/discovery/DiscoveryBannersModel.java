package com.galrarel.qianbao.im.model.discovery;

import com.galrarel.qianbao.im.model.action.ActionElement;
import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DiscoveryBannersModel implements Serializable {

    public ActionElement actionElement;
    public String imgUrl;

    public ActionElement getActionElement() {
        return actionElement;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
